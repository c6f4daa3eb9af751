/*
 * Runs an 11-second tapping round driven by two countdowns started together in onCreate. The
 * 1-second timer updates the time label and, when it ends, calls stopTimer to decide the result;
 * the 450 ms timer moves the button to a random spot on every tick, whether or not it was tapped.
 * Taps only add to puan and show it. Reaching target saves progress under "level" and reveals the
 * button to Level35; falling short reveals retry and the fail text and vibrates.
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

public class Level34 extends Activity {
    Button btn,btn2,btn3;
    TextView tv1,tv2,tv3,fail,sc;
    private boolean timerRunning,timerRunning2;
    /**
     * Both countdowns get 11000 ms, so the button keeps moving until the round is decided; the
     * second value is rewritten on each move tick.
     */
    private long timeLeftMilliSeconds = 11000;
    private long timeLeftMilliSeconds2 = 11000;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer2;
    int sure = 0;
    SharedPreferences preferences;
    private AdView mAdView;

    /**
     * 28 taps in 11 s against a button that changes place about twice a second.
     */
    int target = 28;
    int level = 34;

    int puan = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level34);
        btn = (Button)findViewById(R.id.button14);
        btn2 = (Button)findViewById(R.id.button15);
        btn3 = (Button)findViewById(R.id.button47);
        tv1 = (TextView)findViewById(R.id.textView17);
        tv2 = (TextView)findViewById(R.id.textView18);
        tv3 = (TextView)findViewById(R.id.textView19);
        fail=(TextView)findViewById(R.id.textView55);
        sc = (TextView)findViewById(R.id.textView57);

        preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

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


        // time() and time2() start back to back, so the label countdown and the movement run over
        // the same 11 s.
        time();
        time2();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a moving-on-tap level, a tap here only scores; the position is changed
                // solely by the 450 ms timer.
                puan++;
                tv3.setText("Score: "+puan);

            }
        });


        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Level35.class);
                startActivity(intent);

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts a fresh instance with both timers restarted and score 0, and finishes this
                // one.
                Intent reload = new Intent(getApplicationContext(),Level34.class);
                // The new instance rebuilds both timers from 11000 ms because fields start fresh;
                // finish() removes the failed round.
                startActivity(reload);
                finish();

            }
        });

    }

    // Second timer that moves the button around every 450 ms
    public void time2() {

        // The 450 ms interval is how long the button stays in one spot, roughly 24 moves over 11
        // s.
        countDownTimer2= new CountDownTimer(timeLeftMilliSeconds2, 450) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftMilliSeconds2 = millisUntilFinished;
                updateButton();

            }

            @Override
            public void onFinish() {
                // The end of the movement timer does not decide the round; only the 1-second
                // timer's onFinish leads to stopTimer.
                stopTimer2();

            }
        }.start();
        timerRunning=true;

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

                // The end of this countdown is the only route to the win/lose check.
                stopTimer();

            }

        }.start();
        timerRunning = true;

    }

    public void stopTimer() {
        Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning = false;
        btn.setEnabled(false);
        tv1.setText("Time: 0");

        // Equal to target wins: 28 passes, 27 fails.
        if (puan >= target) {

            // Only a win writes "level", raising a lower stored value to 34.
            SharedPreferences.Editor editor = preferences.edit();
            // A missing key reads as 0, so a first win stores 34; a saved higher level is kept.
            editor.putInt("level", Math.max(level, preferences.getInt("level", 0)));
            editor.commit();
            btn2.setAlpha(1);
            btn2.setEnabled(true);
            btn.setAlpha(0);
            btn.setEnabled(false);
            sc.setAlpha(1);

        }else {

            btn3.setAlpha(1);
            btn3.setEnabled(true);
            fail.setAlpha(1);
            btn.setAlpha(0);
            btn.setEnabled(false);

            vibrator.vibrate(100);
        }
    }


    public void updateTimer() {

        // The cast is applied before dividing, so 10900 ms left shows 10.
        int seconds = (int) timeLeftMilliSeconds/1000;
        String SecondsLeft = String.valueOf(seconds);
        tv1.setText("Time: "+SecondsLeft);


    }


    /**
     * Picks a random top-left corner from the display size, keeping 250 px clear of the right edge
     * and 300 px clear of the bottom; on a 720×1280 display x is 0..469 and y is 0..979. The
     * display must be wider than 250 px and taller than 300 px, since nextInt requires a positive
     * bound.
     */
    public void updateButton() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Random rnd = new Random();
        int i = rnd.nextInt(width-250);
        int k = rnd.nextInt(height-300);
        btn.setX(i);
        btn.setY(k);
    }

    public void stopTimer2() {

        // Only the movement timer is stopped here; the button's visibility and the result are left
        // to stopTimer.
        countDownTimer2.cancel();
        timerRunning2=false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled, so neither a label update, a button move nor the result check
        // runs after destruction.
        countDownTimer.cancel();
        countDownTimer2.cancel();
    }

}
