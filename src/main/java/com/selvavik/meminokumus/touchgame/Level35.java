/*
 * Runs a 7-second round of tapping a button that stays in place. onCreate binds views, hides the
 * next and retry buttons, loads a banner ad and starts the countdown, which refreshes the time
 * label each second. Each tap adds one to puan. When the countdown ends, stopTimer tests puan
 * against target: a win records progress under "level" in the default shared preferences and
 * reveals the button to Level36, while a loss reveals retry and the fail text and vibrates.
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

public class Level35 extends Activity {
    Button btn,btn2,btn3;
    TextView tv1,tv2,tv3,fail,sc;
    private boolean timerRunning;
    /**
     * Round length of 7000 ms; onTick keeps it updated with the time remaining for updateTimer.
     */
    private long timeLeftMilliSeconds = 7000;
    private CountDownTimer countDownTimer;
    int sure = 0;
    SharedPreferences preferences;
    private AdView mAdView;

    /**
     * 65 taps in 7 s needs just over nine taps per second.
     */
    int target = 65;
    int level = 35;

    int puan = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level35);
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
        // Hidden and disabled together, since a transparent button would otherwise still react to
        // touches.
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
            public void onClick(View v) {

                // Counting ends when stopTimer disables and hides btn at the end of the countdown.
                puan++;
                tv3.setText("Score: "+puan);

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so Back from Level36 returns to this round's
                // result screen.
                Intent next = new Intent(getApplicationContext(),Level36.class);
                startActivity(next);

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts a fresh instance with score 0 and a full 7 s, and finishes this one.
                Intent reload = new Intent(getApplicationContext(),Level35.class);
                startActivity(reload);
                finish();

            }
        });

    }

    public void time() {

        // A 1-second interval drives the label; the callbacks run on the main thread, so views can
        // be changed directly.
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
        Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning = false;
        btn.setEnabled(false);
        tv1.setText("Time: 0");

        // Reaching target exactly is a win: 65 passes, 64 fails.
        if (puan >= target) {

            // Only a win writes "level", raising a lower stored value to 35.
            SharedPreferences.Editor editor = preferences.edit();
            // The default 0 for a missing key leads to storing 35; a saved value above 35 is
            // written back unchanged.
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

            // A 100 ms vibration signals a loss only.
            vibrator.vibrate(100);
        }
    }


    public void updateTimer() {

        // The long is cast before the division, so 6400 ms left shows 6.
        int seconds = (int) timeLeftMilliSeconds/1000;
        String SecondsLeft = String.valueOf(seconds);
        tv1.setText("Time: "+SecondsLeft);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel, a pending onFinish could run stopTimer against a destroyed
        // activity.
        countDownTimer.cancel();
    }
}
