/*
 * Runs a 4-second tapping round with a target of 15. One timer counts down the displayed seconds,
 * and a second timer of equal length moves the tap button to a random position once per second.
 * Each tap on the button adds a point. When the countdown ends, stopTimer either saves the level
 * to default shared preferences and offers the way on to Level7, or shows the failure label,
 * vibrates and offers a restart of this level.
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

public class Level6 extends Activity {
    Button btn, btn2, btn3;
    TextView tv1, tv2, tv3,sc, fail;
    private CountDownTimer countDownTimer, countDownTimer2;
    /**
     * Both countdowns last 4000 ms. onTick replaces this value with the milliseconds left for
     * updateTimer to show.
     */
    private long timeLeftMilliSeconds = 4000;
    private boolean timerRunning, timerRunning2;
    private long timeLeftMilliSeconds2 = 4000;
    int sure = 0;
    /**
     * Passing needs at least 15 taps in the 4 seconds. level is the value written under "level" on
     * a pass.
     */
    int target = 15, level = 6;
    int puan = 0;
    SharedPreferences preferences;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level6);
        btn = (Button) findViewById(R.id.button19);
        btn2 = (Button) findViewById(R.id.button18);
        btn3 = (Button) findViewById(R.id.button6);
        tv1 = (TextView) findViewById(R.id.textView28);
        tv2 = (TextView) findViewById(R.id.textView29);
        tv3 = (TextView) findViewById(R.id.textView30);
        sc = (TextView) findViewById(R.id.textView58);
        fail = (TextView) findViewById(R.id.textView59);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tv2.setText("Target: " + target);

        // The result controls stay hidden and the two action buttons disabled until stopTimer
        // picks one outcome to reveal.
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Started together, the two timers run side by side for the same 4 seconds: one drives the
        // label, the other drives button movement.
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
                // Level7 is opened on top of this activity, which is not finished here.
                Intent intent = new Intent(getApplicationContext(), Level7.class);
                startActivity(intent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarting creates a new Level6 and finishes this one, so puan and the timers
                // begin again from their initial values.
                Intent intent = new Intent(getApplicationContext(), Level6.class);
                startActivity(intent);
                finish();
            }
        });

    }

    public void time2() {
        // With a 1000 ms interval over 4000 ms, the button jumps roughly once per displayed
        // second.
        countDownTimer2 = new CountDownTimer(timeLeftMilliSeconds2, 1000) {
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
        // Turning the tap button off here means taps after the deadline are not counted. The label
        // is set to 0 because the countdown has ended.
        btn.setEnabled(false);
        tv1.setText("Time: 0");

        if (puan >= target) {
            SharedPreferences.Editor editor = preferences.edit();
            // Stores 6 under "level" unless a higher level was saved earlier. commit() blocks until
            // the write finishes.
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
        // The long is cast to int and then divided. For example, 3120 ms left yields 3, so the
        // label reads "Time: 3".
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
        // The bounds shrink the random range by 250 px horizontally and 300 px vertically. On a
        // 720 x 1280 screen, x is 0..469 and y is 0..979. nextInt throws if either bound is not
        // positive, so the screen must exceed those margins.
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
        // Both timers are cancelled so neither calls back into views of a destroyed activity, such
        // as after a restart ends this one early.
        countDownTimer.cancel();
        countDownTimer2.cancel();
    }
}
