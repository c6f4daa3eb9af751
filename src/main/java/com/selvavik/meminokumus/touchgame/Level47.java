/*
 * Runs a 16-second tapping round with a target of 35 in which btn keeps hopping around the screen.
 * onCreate starts two independent timers of equal length: time drives the seconds label and ends
 * the round through stopTimer, while time2 ticks every 250 ms and calls updateButton to place btn
 * at a random spot. stopTimer judges puan against target, saving progress and showing the
 * next-level button on a pass, or showing retry and vibrating on a fail. stopTimer2 only ends the
 * movement, and onDestroy cancels both timers.
 */
package com.selvavik.meminokumus.touchgame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class Level47 extends Activity {
    Button btn;
    Button btn2;
    Button btn3;

    private CountDownTimer countDownTimer;
    private boolean timerRunning;
    /**
     * Read once by time() as the round length, then overwritten with the time left on each
     * one-second tick.
     */
    private long timeLeftMilliSeconds = 16000;
    /**
     * puan counts taps from 0 and is shown as the score; level is the number saved on a pass.
     */
    int sure = 0, target = 35, level = 47, puan = 0;

    private CountDownTimer countDownTimer2;
    private boolean timerRunning2;
    /**
     * Matches the round length, so the button keeps moving until about the moment the round ends.
     */
    private long timeLeftMilliSeconds2 = 16000;

    private AdView mAdView;
    TextView  tv1, tv2, tv3, fail,sc;
    SharedPreferences preferences;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level47);
        btn = findViewById(R.id.button14);
        btn2 = findViewById(R.id.button15);
        btn3 = findViewById(R.id.button47);
        tv1 = findViewById(R.id.textView17);
        tv2 = findViewById(R.id.textView18);
        tv3 = findViewById(R.id.textView19);
        fail = findViewById(R.id.textView55);
        sc = findViewById(R.id.textView57);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tv2.setText("Target: " + target);
        btn2.setAlpha(0);
        btn2.setEnabled(false);

        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        // Buttons and texts stay both transparent and disabled until stopTimer decides the result.
        sc.setAlpha(0);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        time();
        // Started back to back; neither timer cancels the other, so each ends on its own onFinish.
        time2();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps count only while btn is enabled, which stopTimer turns off at timeout.
                puan++;
                tv3.setText("Score: " + puan);


            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This activity stays on the back stack behind the next level.
                Intent intent = new Intent(getApplicationContext(), Level48.class);
                startActivity(intent);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retry starts a fresh instance with puan 0 and both timers reset, and finish
                // drops this one.
                Intent intent = new Intent(getApplicationContext(), Level47.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void time2() {
        // A 250 ms interval moves the button about four times a second.
        countDownTimer2 = new CountDownTimer(timeLeftMilliSeconds2, 250) {
            @Override
            public void onTick(long millisUntilFinished2) {
                timeLeftMilliSeconds2 = millisUntilFinished2;
                updateButton();
            }

            @Override
            public void onFinish() {
                stopTimer2();
            }
        }.start();
        timerRunning = true;
    }

    public void time() {
        countDownTimer = new CountDownTimer(timeLeftMilliSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftMilliSeconds = millisUntilFinished;
                updateTimer();
            }

            @Override
            public void onFinish() {
                stopTimer();
            }
        }.start();
        timerRunning = true;
    }

    public void stopTimer() {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        countDownTimer.cancel();
        timerRunning = false;
        btn.setEnabled(false);
        // The round timer's onFinish gets no final tick, so the 0 is written here.
        tv1.setText("Time: 0" );

        // Meeting the target exactly passes, and a lower stored "level" value becomes this level's
        // number.
        if (puan >= target) {
            SharedPreferences.Editor editor = preferences.edit();
            // getInt returns 0 when nothing is stored, so a first pass saves 47; a stored 52 stays
            // 52.
            editor.putInt("level", Math.max(level, preferences.getInt("level", 0)));
            editor.commit();
            btn2.setAlpha(1);
            btn2.setEnabled(true);
            btn.setAlpha(0);
            btn.setEnabled(false);
            sc.setAlpha(1);

        } else {
            btn3.setAlpha(1);
            btn3.setEnabled(true);
            fail.setAlpha(1);
            btn.setAlpha(0);
            btn.setEnabled(false);
            v.vibrate(100);

        }
    }

    public void updateTimer() {
        // Integer division truncates after the cast, so 15999 ms left shows 15.
        int sec = (int) timeLeftMilliSeconds / 1000;
        tv1.setText("Time: " + String.valueOf(sec));
    }


    public void updateButton() {

        // move the button to a random spot, leaving a margin so it stays on screen
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // setX and setY place the button's top-left corner, so subtracting 250 and 300 pixels
        // keeps that corner away from the right and bottom edges; on a 1080 by 1920 display x
        // falls in 0 to 829 and y in 0 to 1619.
        int left = width - 250;
        int top = height - 300;
        Random num = new Random();
        // nextInt needs a positive bound, so the display must be wider than 250 and taller than
        // 300 pixels or this throws.
        int randleft = num.nextInt(left);
        int randtop = num.nextInt(top);
        btn.setX(randleft);
        btn.setY(randtop);
    }

    public void stopTimer2() {
        // Reached from onFinish after the time has run out, so no more ticks move the button.
        countDownTimer2.cancel();
        timerRunning2 = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        // Both timers are cancelled so neither calls back into a destroyed activity.
        countDownTimer2.cancel();
    }
}
