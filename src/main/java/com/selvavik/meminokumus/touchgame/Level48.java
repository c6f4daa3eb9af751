/*
 * Runs a 25-second round with a target of 55 taps in which every tap moves btn to a random place
 * on screen, so each next tap must chase it. A single countdown refreshes the seconds label every
 * second and, when it ends, stopTimer disables btn and judges puan against target. A pass saves
 * progress and reveals the next-level button with the success text; a fail reveals the retry
 * button with the failure text and vibrates.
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

public class Level48 extends Activity {
    Button btn;
    Button btn2;
    Button btn3;

    private CountDownTimer countDownTimer;
    private boolean timerRunning;
    /**
     * Read once by time() to build the countdown, then overwritten with the time left on each
     * tick.
     */
    private long timeLeftMilliSeconds = 25000;
    /**
     * puan counts taps from 0 and is shown as the score; level is what a pass saves under "level".
     */
    int sure = 0, target = 55, level = 48, puan = 0;


    private AdView mAdView;
    TextView  tv1, tv2, tv3, fail,sc;
    SharedPreferences preferences;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level48);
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
        // Each hidden control is disabled as well, since a transparent button would still take
        // clicks.
        btn2.setEnabled(false);

        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Started after the views are found, because every tick writes to tv1.
        time();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The score goes up before the move, so the tap that lands is the one counted.
                puan++;
                tv3.setText("Score: " + puan);

                // jump to a random spot, leaving a margin so the button stays on screen
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                // Read on every tap, so the range follows the current display size.
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                // setX and setY set the top-left corner, so the 250 and 300 pixel margins keep the
                // button from running off the right and bottom edges; a 720 by 1280 display gives
                // x in 0 to 469 and y in 0 to 979.
                int left = width - 250;
                int top = height - 300;
                Random num = new Random();
                // nextInt needs a positive bound, so a display no wider than 250 or no taller than
                // 300 pixels makes this throw.
                int randleft = num.nextInt(left);
                int randtop = num.nextInt(top);
                btn.setX(randleft);
                btn.setY(randtop);

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This activity is left on the back stack, so Back returns to the finished round.
                Intent intent = new Intent(getApplicationContext(), Level49.class);
                startActivity(intent);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retry starts a new instance with puan 0 and a full 25000 ms, and finish removes
                // this one.
                Intent intent = new Intent(getApplicationContext(), Level48.class);
                startActivity(intent);
                finish();
            }
        });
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
        // The countdown's onFinish brings no final tick, so the 0 is set here.
        tv1.setText("Time: 0" );

        // Meeting the target exactly passes. commit synchronously raises a lower stored "level"
        // value to 48.
        if (puan >= target) {
            SharedPreferences.Editor editor = preferences.edit();
            // getInt yields 0 when nothing is stored, so a first pass saves 48; a stored 60 is
            // kept.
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
        // The cast applies before dividing, and the result truncates, so 24999 ms left shows 24.
        int sec = (int) timeLeftMilliSeconds / 1000;
        tv1.setText("Time: " + String.valueOf(sec));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from touching views of a destroyed activity.
        countDownTimer.cancel();
    }

}
