/*
 * Runs a timed tapping round in which the button jumps to a new random position after every
 * counted tap. onCreate hides the outcome views, loads an ad, starts a 9000 ms countdown through
 * time() and reads the display size once for the click handler. Each tap raises puan, shows it in
 * tv3 and then moves btn; the countdown's ticks refresh tv1 through updateTimer. stopTimer ends
 * the round: it disables btn and either saves progress and reveals btn2, which opens Level21, or
 * reveals btn3, which restarts this level, shows the fail text and vibrates.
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
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Level 20: each counted tap moves the button to a random spot. Reaching 22 taps within 9 seconds
 * passes.
 */
public class Level20 extends Activity {
    Button btn, btn2, btn3;
    private CountDownTimer countDownTimer;
    private boolean timerRunning;
    TextView tv1, tv2, tv3, fail, sc;
    /**
     * The round's length; it is overwritten by each tick, and only the first value sets how long
     * the countdown runs.
     */
    private long timeLeftMilliSeconds = 9000;
    SharedPreferences preferences;
    private AdView mAdView;
    /**
     * puan counts taps, target is the pass threshold, and level is the number saved on a pass.
     */
    int sure = 0, target = 22, level = 20, puan = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level20);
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
        // The outcome views start invisible, and the buttons start disabled, until stopTimer shows
        // one pair.
        btn2.setAlpha(0f);
        btn2.setEnabled(false);
        btn3.setAlpha(0f);
        btn3.setEnabled(false);
        fail.setAlpha(0f);
        sc.setAlpha(0f);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The countdown runs from screen creation, not from the first tap.
        time();

        // The size is read once, so the click handler keeps the width and height it had when the
        // screen was created.
        Display d = getWindowManager().getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        int width = p.x;
        int height = p.y;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is counted before the button moves, so each click scores exactly once.
                puan++;
                tv3.setText("Score: " + puan);
                Random rand = new Random();
                // The bounds keep the button's top-left corner at least 250 px from the right edge
                // and 300 px from the bottom; at 1080 x 1920 x falls in 0..829 and y in 0..1619.
                // nextInt needs a positive bound, so the screen must be wider than 250 and taller
                // than 300 pixels.
                int currentXposition = rand.nextInt(width - 250);
                int currentYposition = rand.nextInt(height - 300);
                btn.setX(currentXposition);
                btn.setY(currentYposition);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent levelIntent = new Intent(getApplicationContext(), Level21.class);
                // finish is not called, so back from Level21 returns here.
                startActivity(levelIntent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new instance starts with puan 0 and a full timer, and finish drops the failed
                // one.
                Intent levelIntent = new Intent(getApplicationContext(), Level20.class);
                startActivity(levelIntent);
                finish();
            }
        });
    }

    public void time() {
        // Ticks arrive about every 1000 ms on the UI thread, so they can update tv1 directly.
        countDownTimer = new CountDownTimer(timeLeftMilliSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftMilliSeconds = millisUntilFinished;
                updateTimer();
            }

            @Override
            public void onFinish() {
                // No tick comes at zero, so stopTimer writes "Time: 0" itself.
                stopTimer();
            }
        }.start();
        timerRunning = true;
    }

    public void stopTimer() {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning = false;
        // Disabling btn stops further counting and moving before the score is checked.
        btn.setEnabled(false);
        tv1.setText("Time: 0");
        // Exactly 22 taps passes.
        if (puan >= target) {
            SharedPreferences.Editor editor = preferences.edit();
            // Writes 20 to "level" unless a higher level is saved. commit writes synchronously, so
            // the value is stored before the next-level button appears.
            editor.putInt("level", Math.max(level, preferences.getInt("level", 0)));
            editor.commit();
            btn2.setAlpha(1f);
            btn2.setEnabled(true);
            btn.setAlpha(0f);
            btn.setEnabled(false);
            sc.setAlpha(1f);
        } else {
            btn3.setAlpha(1f);
            btn3.setEnabled(true);
            fail.setAlpha(1f);
            btn.setAlpha(0f);
            btn.setEnabled(false);
            v.vibrate(100);
        }
    }

    public void updateTimer() {
        // Integer division truncates, so 8600 ms shows 8.
        int second = (int) timeLeftMilliSeconds / 1000;
        tv1.setText("Time: " + String.valueOf(second));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from running stopTimer on a destroyed screen.
        countDownTimer.cancel();
    }
}
