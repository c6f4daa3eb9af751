/*
 * A 9000 ms tapping round in which btn jumps to a random place after every tap. The display size
 * is read once in onCreate and captured by the tap listener, which adds to puan and repositions
 * the button. When the countdown finishes, stopTimer compares puan with target 18. On a pass it
 * saves the level and reveals btn2 to Level13; on a fail it reveals btn3 to retry and vibrates.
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

public class Level12 extends Activity {
    Button btn,btn2,btn3;
    TextView tv1,tv2,tv3,fail,sc;
    SharedPreferences preferences;

    private CountDownTimer countDownTimer;
    private long timeLeftMilliSeconds = 9000;
    private boolean timerRunning;
    private AdView mAdView;

    int sure = 0;
    int target = 18;
    int level = 12;
    int puan = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level12);

        btn = (Button) findViewById(R.id.button14);
        btn2 = (Button) findViewById(R.id.button15);
        btn3 = (Button) findViewById(R.id.button47);
        tv1 = (TextView) findViewById(R.id.textView17);
        tv2 = (TextView) findViewById(R.id.textView18);
        tv3 = (TextView) findViewById(R.id.textView19);
        fail = (TextView) findViewById(R.id.textView55);
        sc = (TextView) findViewById(R.id.textView57);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        tv2.setText("Target: "+target);
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The countdown starts before the tap listener is set, but no tap can arrive until
        // onCreate returns.
        time();

        // The size is taken once here, so later size changes during this activity do not change
        // the jump range.
        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        // Declared final so the anonymous click listener can capture them.
        final int width = size.x;
        final int height = size.y;

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The score is counted before the move, so each accepted tap adds one wherever the
                // button lands.
                puan++;
                tv3.setText("Score: "+puan);

                Random random = new Random();
                // x falls in 0 to width-251 and y in 0 to height-301, keeping the top-left corner
                // away from the right and bottom edges; for example, height 1920 gives y from 0 to
                // 1619. The display must exceed 250 by 300 pixels for nextInt to accept the bound.
                int x = random.nextInt(width - 250);
                int y = random.nextInt(height - 300);

                btn.setX(x);
                btn.setY(y);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The next level opens without finishing this one.
                Intent intent = new Intent(getApplicationContext(),Level13.class);
                startActivity(intent);

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry opens a new Level12 with puan at 0. This instance is finished.
                Intent intent = new Intent(getApplicationContext(),Level12.class);
                startActivity(intent);
                finish();

            }
        });
    }

    public void time (){
        // Counts down 9000 ms in 1000 ms ticks, saving the remaining time for updateTimer.
        countDownTimer = new CountDownTimer(timeLeftMilliSeconds,1000) {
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

        timerRunning = true; // not true/false of condition = is it turn on or off
    }

    public void stopTimer(){
        Vibrator titresim = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning = false;
        btn.setEnabled(false); // important code for clicking button after time done
        tv1.setText("Time: 0");

        // Needs 18 or more taps in 9 s, about two per second on a button that moves after each
        // tap.
        if (puan >= target) {

            SharedPreferences.Editor preferenceEditor = preferences.edit();
            // Stores 12 as the level on a pass, replacing a lower earlier value.
            preferenceEditor.putInt("level",Math.max(level, preferences.getInt("level", 0)));
            preferenceEditor.commit();
            btn2.setAlpha(1);
            btn2.setEnabled(true);
            btn.setAlpha(0);
            btn.setEnabled(false);
            sc.setAlpha(1);
        }
        else {
            btn3.setAlpha(1);
            btn3.setEnabled(true);
            fail.setAlpha(1);
            btn.setAlpha(0);
            btn.setEnabled(false);
            // Vibrates for 100 ms as failure feedback; only the fail branch does this.
            titresim.vibrate(100);
        }

    }

    public void updateTimer(){
        int zaman1 = (int) timeLeftMilliSeconds / 1000; //int = (convertion)
        tv1.setText("Time: "+String.valueOf(zaman1));  // returning string = int
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so stopTimer does not run against the views of a destroyed screen.
        countDownTimer.cancel();
    }


}
