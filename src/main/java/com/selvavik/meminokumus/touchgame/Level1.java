/*
 * A 3000 ms CountDownTimer starts in onCreate, each tap on btn raises puan, and when the timer
 * finishes stopTimer compares puan with target 5. On a pass the level number is saved to the
 * default SharedPreferences and btn2, which leads to Level2, is revealed. On a fail, btn3 (retry)
 * and the fail text are shown and the device vibrates. The fields puan, target and level are
 * shared by the click listeners and stopTimer.
 */
package com.selvavik.meminokumus.touchgame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Level1 extends Activity{
    Button btn,btn2,btn3;
    TextView tv1,tv2,tv3,fail,sc;
    SharedPreferences preferences;

    private CountDownTimer countDownTimer;
    private long timeLeftMilliSeconds = 3000;
    private boolean timerRunning;
    private CountDownTimer countDownTimer2;
    private long timeLeftMilliSeconds2 = 3000;
    private boolean timerRunning2;
    private AdView mAdView;

    int sure = 0;
    int target = 5;
    int level = 1;
    int puan = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level1);

        // defining elemets to usage and matching
        btn = (Button) findViewById(R.id.button2);
        btn2 = (Button) findViewById(R.id.button3);
        btn3 = (Button) findViewById(R.id.button46);
        tv1 = (TextView) findViewById(R.id.textView);
        tv2 = (TextView) findViewById(R.id.textView2);
        tv3 = (TextView) findViewById(R.id.textView3);
        fail = (TextView) findViewById(R.id.textView54);
        sc = (TextView) findViewById(R.id.textView32);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // assigning

        tv2.setText("Target: "+target);
        // Alpha 0 only makes a view transparent, so btn2 and btn3 are also disabled; otherwise the
        // invisible buttons could still be tapped before the round ends.
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);

        // Requests a banner for the AdView declared in the layout; loading is asynchronous, so the
        // round starts without waiting for an ad.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The round starts as soon as the screen is created, before the tap listener is set; no
        // tap is lost because clicks cannot arrive until onCreate returns.
        time();

        btn.setOnClickListener(new View.OnClickListener() { //attention here when button click its score changing
            @Override
            public void onClick(View v) {

                // Taps keep counting until stopTimer disables btn; for example, five taps within 3
                // s give puan 5, enough for target 5.
                puan++;
                tv3.setText("Score: "+puan);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This activity is not finished here, unlike in the retry handler.
                Intent intent = new Intent(getApplicationContext(),Level2.class);
                startActivity(intent);

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry opens a new Level1 with a fresh score and timer, and finishes this instance.
                Intent intent = new Intent(getApplicationContext(),Level1.class);
                startActivity(intent);
                finish();

            }
        });

    }

    public void time (){
        // Ticks every 1000 ms from timeLeftMilliSeconds; each tick stores the remaining time so
        // updateTimer can show it.
        countDownTimer = new CountDownTimer(timeLeftMilliSeconds,1000) {
                         // first parameter is time value countdown value
                        // second parameter is timer skipping value max value is time value
            @Override
            public void onTick(long l) {

                timeLeftMilliSeconds = l;
                updateTimer();
            }

            @Override
            public void onFinish() {

                // onFinish gets no final tick at zero, so stopTimer writes the closing "Time: 0"
                // itself and decides pass or fail.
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
        // A tie counts as a pass: puan equal to target reaches the success branch.
        if (puan >= target) {

            SharedPreferences.Editor preferenceEditor = preferences.edit();
            // Stores this level's number under "level" unless a higher level is saved already.
            // commit writes synchronously before returning.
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
            titresim.vibrate(100);
        }

    }

    public void updateTimer(){
        // The cast applies to timeLeftMilliSeconds before the division, and integer division
        // rounds down, so 2990 ms remaining shows as 2.
        int zaman1 = (int) timeLeftMilliSeconds / 1000; //int = (convertion)
        tv1.setText("Time: "+String.valueOf(zaman1));  // returning string = int
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so onFinish cannot call stopTimer after the activity is destroyed.
        countDownTimer.cancel();
    }
}
