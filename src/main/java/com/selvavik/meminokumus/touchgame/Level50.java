/*
 * Runs one timed tapping round. A 20-second countdown shows the seconds left, while a second
 * 20-second timer jumps the tap button to a random screen position every 200 ms, and each tap adds
 * one point. When the countdown finishes, stopTimer compares the score with the target of 50. On
 * success it records the level in the default shared preferences and reveals the continue button;
 * otherwise it reveals the retry button and vibrates. Score, target and remaining time are fields
 * shared by the click listeners and timer callbacks.
 */
package com.selvavik.meminokumus.touchgame;

import android.app.Activity;
import android.content.Context;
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

public class Level50 extends Activity {
    Button btn, btn2, btn3;
    TextView tv1, tv2, tv3, fail, sc;
    private CountDownTimer countDownTimer, countDownTimer2;
    /**
     * Round length in milliseconds. Each onTick overwrites it with the time left, which
     * updateTimer turns into whole seconds.
     */
    private long timeLeftMilliSeconds = 20000;
    private boolean timerRunning, timerRunning2;
    private long timeLeftMilliSeconds2 = 20000;
    int sure = 0;
    /**
     * A round passes once puan reaches target, so 50 or more taps win. On a pass, level is the
     * number saved to preferences.
     */
    int target = 50, level = 50;
    int puan = 0;
    SharedPreferences preferences;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level50);
        btn = (Button) findViewById(R.id.button14);
        btn2 = (Button) findViewById(R.id.button15);
        btn3 = (Button) findViewById(R.id.button47);
        tv1 = (TextView) findViewById(R.id.textView17);
        tv2 = (TextView) findViewById(R.id.textView18);
        tv3 = (TextView) findViewById(R.id.textView19);
        fail = (TextView) findViewById(R.id.textView55);
        sc = (TextView) findViewById(R.id.textView57);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tv2.setText("Target: " + target);

        // The continue and retry buttons and both result labels start hidden, and both buttons
        // start disabled. Until stopTimer reveals one outcome, only the tap button responds.
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Both timers start in the same call and run for the same 20 seconds, so the button keeps
        // moving for the whole round.
        time();
        time2();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puan += 1;
                tv3.setText("Score: " + puan);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue opens Bitis without finishing this activity, so this level stays on the
                // back stack.
                Intent intent = new Intent(getApplicationContext(), Bitis.class);
                startActivity(intent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry launches a new instance of this level and finishes the current one, which
                // gives a score of 0 and fresh timers.
                Intent intent = new Intent(getApplicationContext(), Level50.class);
                startActivity(intent);
                finish();
            }
        });

    }

    public void time2() {
        // A 200 ms interval moves the button about five times a second.
        countDownTimer2 = new CountDownTimer(timeLeftMilliSeconds2, 200) {
            @Override
            public void onTick(long l) {
                timeLeftMilliSeconds2 = l;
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
            public void onTick(long l) {
                timeLeftMilliSeconds = l;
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
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning = false;
        // Disabling the tap button stops taps from raising the score after time is up. The label
        // is then set to 0 directly rather than through a final tick.
        btn.setEnabled(false);
        tv1.setText("Time: 0");

        if (puan >= target) {
            SharedPreferences.Editor editor = preferences.edit();
            // Stores this level's number under "level", replacing a lower earlier value only.
            // commit() writes synchronously before the buttons change.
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
        // The cast applies before the division. For example, 19850 ms left gives 19850 / 1000 =
        // 19, shown as "Time: 19".
        int sn = (int) timeLeftMilliSeconds / 1000;
        String zaman = "Time: " + String.valueOf(sn);
        tv1.setText(zaman);
    }

    public void updateButton() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int ekranGenisligi = size.x;
        int ekranYuksekligi = size.y;
        int butonX, butonY = 0;
        Random rand = new Random();
        // nextInt needs a positive bound, so the screen must be wider than 250 px and taller than
        // 300 px. On a 1080 x 1920 screen, x falls in 0..829 and y in 0..1619, which keeps the
        // top-left corner 250 and 300 px clear of the right and bottom edges.
        butonX = rand.nextInt(ekranGenisligi - 250);
        butonY = rand.nextInt(ekranYuksekligi - 300);
        btn.setX(butonX);
        btn.setY(butonY);

    }

    public void stopTimer2() {
        countDownTimer2.cancel();
        timerRunning2 = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops both timers from touching views once the activity is destroyed,
        // for example after retry finishes it mid-round.
        countDownTimer.cancel();
        countDownTimer2.cancel();
    }
}
