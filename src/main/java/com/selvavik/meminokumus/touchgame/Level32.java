/*
 * Runs one timed tapping round: onCreate binds the views, hides the next and retry buttons, loads
 * a banner ad and starts a 6-second countdown that refreshes the time label once a second. Each
 * tap on the main button adds one to puan and shows the new score. When the countdown ends,
 * stopTimer compares puan with target: a win raises the saved "level" in the default shared
 * preferences and reveals the button to Level33, while a loss reveals the retry button and the
 * fail text and vibrates.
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

public class Level32 extends Activity {
    Button btn,btn2,btn3;
    TextView tv1,tv2,tv3,fail,sc;
    private boolean timerRunning;
    /**
     * Round length in ms, handed to the CountDownTimer in time(); onTick overwrites it with the
     * time remaining, so after start it holds the countdown's latest value rather than the full
     * 6000.
     */
    private long timeLeftMilliSeconds = 6000;
    private CountDownTimer countDownTimer;
    int sure = 0;
    SharedPreferences preferences;
    private AdView mAdView;

    /**
     * The score needed by the end of the countdown; 60 taps in 6 s means an average of ten taps
     * per second.
     */
    int target = 60;
    int level = 32;

    int puan = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level32);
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
        // The next and retry buttons are made invisible and also disabled, because a view at alpha
        // 0 still receives clicks.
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

                // Scoring stops once stopTimer disables and hides btn, so no tap after the
                // countdown counts.
                puan++;
                tv3.setText("Score: "+puan);

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level33 is opened without calling finish(), so Back returns to this round's
                // result screen.
                Intent intent = new Intent(getApplicationContext(),Level33.class);
                startActivity(intent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh instance with score 0 and a full timer, and finishes this one.
                Intent reload = new Intent(getApplicationContext(),Level32.class);
                startActivity(reload);
                finish();
            }
        });

    }

    public void time() {

        // The 1000 ms interval drives the label once per second; the callbacks run on the main
        // thread that built the timer, so they can change views directly.
        countDownTimer = new CountDownTimer(timeLeftMilliSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftMilliSeconds = millisUntilFinished;
                updateTimer();
            }
            @Override
            public void onFinish() {
                // The end of the countdown is the only path into the win/lose check.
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

        // Equal counts as a win: 60 taps passes, 59 fails.
        if (puan >= target) {

            // Only a win writes "level", raising a lower stored value to 32.
            SharedPreferences.Editor editor = preferences.edit();
            // With no saved key, getInt returns 0, so a first win stores 32; a saved 40 stays 40.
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

            // A 100 ms vibration marks a loss only; a win gives no vibration.
            vibrator.vibrate(100);

        }
    }


    public void updateTimer() {

        // The cast applies to the long before the division, so the label shows whole seconds
        // rounded down; 4700 ms left shows 4.
        int seconds = (int) timeLeftMilliSeconds/1000;
        String SecondsLeft = String.valueOf(seconds);
        tv1.setText("Time: "+SecondsLeft);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from running stopTimer and writing preferences after
        // the activity is gone.
        countDownTimer.cancel();
    }
}
