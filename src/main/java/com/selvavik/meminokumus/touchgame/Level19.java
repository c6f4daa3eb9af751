/*
 * Runs one timed tapping round. onCreate binds the views, hides the result views and the next and
 * retry buttons, loads a banner ad and starts the countdown through time(). Each tap on btn raises
 * puan and shows it in tv3, while each tick rewrites tv1 through updateTimer. When the countdown
 * ends, stopTimer disables tapping and compares puan with target. A pass saves progress and
 * reveals btn2, which opens Level20; a fail reveals btn3, which restarts this level, shows the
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
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Level 19: tap the button at least 21 times within 9 seconds. Nothing moves the button, so it
 * stays where the layout places it.
 */
public class Level19 extends Activity {
    Button btn, btn2, btn3;
    private CountDownTimer countDownTimer;
    private boolean timerRunning;
    TextView tv1, tv2, tv3, fail, sc;
    /**
     * Starting length of the round, replaced by the time left on each tick; time() reads it only
     * once, when the countdown is built.
     */
    private long timeLeftMilliSeconds = 9000;
    SharedPreferences preferences;
    private AdView mAdView;
    /**
     * puan counts taps, target is the pass threshold, and level is the number saved on a pass.
     */
    int sure = 0, target = 21, level = 19, puan = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level19);
        btn = (Button) findViewById(R.id.button14);
        btn2 = (Button) findViewById(R.id.button15);
        btn3 = (Button) findViewById(R.id.button47);
        tv1 = (TextView) findViewById(R.id.textView17);
        tv2 = (TextView) findViewById(R.id.textView18);
        tv3 = (TextView) findViewById(R.id.textView19);
        fail = (TextView) findViewById(R.id.textView55);
        sc = (TextView) findViewById(R.id.textView57);
        // This is the same default store from which MainActivity reads "level" to choose where to
        // resume.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tv2.setText("Target: " + target);
        // The next and retry buttons and both result texts start invisible, and the buttons start
        // disabled so they cannot be tapped unseen; stopTimer reveals one pair.
        btn2.setAlpha(0f);
        btn2.setEnabled(false);
        btn3.setAlpha(0f);
        btn3.setEnabled(false);
        fail.setAlpha(0f);
        sc.setAlpha(0f);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The countdown starts as soon as the screen is created, not on the first tap.
        time();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts only while btn is enabled, which stopTimer ends.
                puan++;
                tv3.setText("Score: " + puan);

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No finish here, so pressing back from Level20 returns to this finished screen.
                Intent levelIntent = new Intent(getApplicationContext(), Level20.class);
                startActivity(levelIntent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new instance of this level with puan 0 and a full 9000 ms; finish drops
                // the failed screen from the back stack.
                Intent levelIntent = new Intent(getApplicationContext(), Level19.class);
                startActivity(levelIntent);
                finish();
            }
        });

    }

    public void time() {
        // The 1000 ms interval gives about one tick per second, each delivered on the UI thread,
        // so the callbacks can change views directly.
        countDownTimer = new CountDownTimer(timeLeftMilliSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftMilliSeconds = millisUntilFinished;
                updateTimer();
            }

            @Override
            public void onFinish() {
                // No tick arrives at zero, so stopTimer writes "Time: 0" itself.
                stopTimer();
            }
        }.start();
        timerRunning = true;
    }

    public void stopTimer() {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning = false;
        // From here on taps no longer change puan, so the score checked below is final.
        btn.setEnabled(false);
        tv1.setText("Time: 0");
        // Exactly 21 taps passes, which over 9 seconds is an average of over 2 taps per second.
        if (puan >= target) {
            SharedPreferences.Editor editor = preferences.edit();
            // Writes 19 to "level" unless a higher level is saved. commit writes synchronously, so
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
            // The short vibration marks only a failed round.
            v.vibrate(100);
        }
    }

    public void updateTimer() {
        // Shows truncated whole seconds, so 8600 ms shows 8. The cast applies before the division,
        // which makes no difference for values up to 9000.
        int second = (int) timeLeftMilliSeconds / 1000;
        tv1.setText("Time: " + String.valueOf(second));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from running stopTimer on a destroyed screen, for example
        // after btn3 calls finish.
        countDownTimer.cancel();
    }
}
