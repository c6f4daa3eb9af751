/*
 * Runs a 7-second tapping round with a target of 10. A seconds countdown runs alongside a second
 * 7-second timer that moves the tap button to a random position every 700 ms. Each tap adds a
 * point. When the countdown ends, stopTimer compares the score with the target. A pass stores the
 * level in default shared preferences and reveals the way to Level10; otherwise it shows the
 * failure label, vibrates and reveals a restart. Both timers are cancelled in onDestroy.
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
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class Level9 extends Activity {
    Button btn, btn2, btn3;
    TextView tv1, tv2, tv3, fail, sc;
    private CountDownTimer countDownTimer, countDownTimer2;
    /**
     * Length of the round in milliseconds. onTick overwrites it with the time left for updateTimer
     * to display.
     */
    private long timeLeftMilliSeconds = 7000;
    private boolean timerRunning, timerRunning2;
    private long timeLeftMilliSeconds2 = 7000;
    int sure = 0;
    /**
     * Ten taps within 7 seconds pass the round. level is written to preferences only on a pass.
     */
    int target = 10, level = 9;
    int puan = 0;
    SharedPreferences preferences;
    private AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level9);
        btn = (Button) findViewById(R.id.button27);
        btn2 = (Button) findViewById(R.id.button28);
        btn3 = (Button) findViewById(R.id.button49);
        tv1 = (TextView) findViewById(R.id.textView44);
        tv2 = (TextView) findViewById(R.id.textView45);
        tv3 = (TextView) findViewById(R.id.textView46);
        sc = (TextView) findViewById(R.id.textView64);
        fail = (TextView) findViewById(R.id.textView65);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        tv2.setText("Target: " + target);
        // The continue and retry buttons start hidden and disabled, and both result labels start
        // hidden. They stay that way until stopTimer decides the outcome.
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The two timers are started back to back with the same 7000 ms length, so the button
        // moves throughout the round.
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
                // Level10 is started without finishing this activity, so Level9 remains on the
                // back stack.
                Intent intent = new Intent(getApplicationContext(), Level10.class);
                startActivity(intent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Level9 replaces this instance, resetting the score to 0 and both timers to
                // 7 seconds.
                Intent intent = new Intent(getApplicationContext(), Level9.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void time2() {
        // A 700 ms interval over 7000 ms moves the button about ten times, roughly once per point
        // needed.
        countDownTimer2 = new CountDownTimer(timeLeftMilliSeconds2, 700) {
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
        // Disabling the tap button at the deadline freezes puan before the target check. The label
        // is set to 0 directly.
        btn.setEnabled(false);
        tv1.setText("Time: 0");

        if (puan >= target) {
            SharedPreferences.Editor editor = preferences.edit();
            // Writes 9 under "level", replacing a stored value only if it was lower. commit() is
            // synchronous.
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
        // Cast first, then integer division. For example, 6650 ms left gives 6, shown as "Time:
        // 6".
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
        // nextInt requires positive bounds, so the screen must be wider than 250 px and taller
        // than 300 px. For 1080 x 2160, x lies in 0..829 and y in 0..1859, which keeps the
        // button's top-left corner away from the right and bottom edges.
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
        // Cancelling both timers keeps their callbacks from moving or relabeling views after the
        // activity is destroyed, for example when a restart finishes it early.
        countDownTimer.cancel();
        countDownTimer2.cancel();
    }
}
