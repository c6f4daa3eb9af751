/*
 * Runs a 6-second tapping round with a target of 30 on a button that never moves. One countdown
 * updates the seconds label, and each tap adds a point. When the countdown finishes, stopTimer
 * checks the score. A pass saves the level and reveals the button to Level9; a miss shows the
 * failure label, vibrates and reveals a restart of this level.
 */
package com.selvavik.meminokumus.touchgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Level8 extends Activity{
Button btn,btn2,btn3;
TextView tv1,tv2,tv3,fail,sc;
private CountDownTimer countDownTimer;
/**
 * The countdown starts from 6000 ms. onTick then stores the time left here for updateTimer.
 */
private long timeLeftMilliSeconds= 6000;
private boolean timerRunning;
int sure=0;
/**
 * Passing needs 30 taps within 6 seconds. level is the number recorded in preferences when that
 * happens.
 */
int target=30,level=8;
int puan=0;
SharedPreferences preferences;
private AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level8);
        btn=(Button)findViewById(R.id.button24);
        btn2=(Button)findViewById(R.id.button25);
        btn3=(Button)findViewById(R.id.button16);
        tv1=(TextView)findViewById(R.id.textView39);
        tv2=(TextView)findViewById(R.id.textView40);
        tv3=(TextView)findViewById(R.id.textView41);
        sc=(TextView)findViewById(R.id.textView62);
        fail=(TextView)findViewById(R.id.textView63);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        tv2.setText("Target: " + target);
        // Both outcome buttons and labels start invisible, and the buttons start disabled, so they
        // cannot be tapped until stopTimer shows one of them.
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        time();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puan+=1;
                tv3.setText("Score: "+puan);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level9 opens above this activity, which is not finished.
                Intent intent = new Intent(getApplicationContext(), Level9.class);
                startActivity(intent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying starts a new Level8 and finishes this one, which resets puan to 0 and
                // the 6-second countdown.
                Intent intent = new Intent(getApplicationContext(), Level8.class);
                startActivity(intent);
                finish();
            }
        });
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
        // The tap button is disabled before the score is checked, so no tap can change puan
        // between the deadline and the comparison.
        btn.setEnabled(false);
        tv1.setText("Time: 0");

        if (puan >= target) {
            SharedPreferences.Editor editor = preferences.edit();
            // Stores 8 under "level", overwriting a lower previous value only. commit() blocks
            // until the preference file is written.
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
        // The value is cast to int before dividing by 1000. For example, 5230 ms left shows "Time:
        // 5".
        int sn = (int) timeLeftMilliSeconds / 1000;
        String zaman = "Time: " + String.valueOf(sn);
        tv1.setText(zaman);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not reach views of a destroyed activity.
        countDownTimer.cancel();
    }
}
