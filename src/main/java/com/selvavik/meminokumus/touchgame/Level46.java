/*
 * Runs one timed tapping round: onCreate hides the result controls, loads a banner ad and starts a
 * 9-second countdown, and each tap on btn adds one to puan until the countdown ends. stopTimer
 * then judges puan against target and either saves progress and reveals the next-level button and
 * success text, or reveals the retry button and failure text and vibrates. The countdown callbacks
 * and the click handlers all run on the main thread and share the same fields.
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

public class Level46 extends Activity {
    Button btn;
    Button btn2;
    Button btn3;

    private CountDownTimer countDownTimer;
    private boolean timerRunning;
    /**
     * Round length in milliseconds; time() reads it once to build the timer, and each tick then
     * overwrites it with the time left.
     */
    private long timeLeftMilliSeconds = 9000;
    /**
     * puan counts taps from 0 and is shown as the score; a pass needs puan of at least target, and
     * level is the number saved on a pass.
     */
    int sure = 0, target = 100, level = 46, puan = 0;


    private AdView mAdView;
    TextView  tv1, tv2, tv3, fail,sc;
    SharedPreferences preferences;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level46);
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
        // Alpha 0 alone would leave an invisible button that still takes clicks, so each hidden
        // button is also disabled until stopTimer picks a result.
        btn2.setAlpha(0);
        btn2.setEnabled(false);

        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Started only after every view is found, since each tick writes to tv1.
        time();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts only while btn is enabled; stopTimer disables it, so the score freezes
                // when time runs out.
                puan++;
                tv3.setText("Score: " + puan);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This activity is not finished, so Back returns to the ended round of level 46.
                Intent intent = new Intent(getApplicationContext(), Level47.class);
                startActivity(intent);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new instance starts with puan 0 and a fresh 9000 ms timer, and finish removes
                // this one from the back stack.
                Intent intent = new Intent(getApplicationContext(), Level46.class);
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
                // onFinish gets no final tick, so stopTimer writes the 0 to the time label itself.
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
        tv1.setText("Time: 0" );

        // Reaching the target exactly is a pass. A pass raises a lower stored "level" value to
        // this level's number, and commit writes it synchronously.
        if (puan >= target) {
            SharedPreferences.Editor editor = preferences.edit();
            // getInt falls back to 0 when nothing is stored, so a first pass saves 46, while a
            // stored 50 stays 50.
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
            // A 100 ms buzz marks a failure; a pass does not vibrate.
            v.vibrate(100);

        }
    }

    public void updateTimer() {
        // The cast applies before the division, and integer division truncates, so 8999 ms left
        // shows 8.
        int sec = (int) timeLeftMilliSeconds / 1000;
        tv1.setText("Time: " + String.valueOf(sec));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from running stopTimer against a destroyed activity.
        countDownTimer.cancel();
    }


}
