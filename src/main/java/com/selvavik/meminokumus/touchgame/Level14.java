/*
 * Runs a timed tapping round with two ten-second countdowns. One countdown shows the remaining
 * seconds and decides the outcome; the other jumps the tap button to a random screen spot about
 * every half second. Each tap raises the score. When the first countdown finishes, stopTimer
 * compares the score with the target of 10: a win stores progress and reveals the next-level
 * button, and a loss reveals the retry button and failure text and vibrates. Both countdowns start
 * in onCreate after the views are bound, because their callbacks update those views.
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

public class Level14 extends Activity {
    Button btn, btn2, btn3;
    private CountDownTimer countDownTimer, countDownTimer2;
    private boolean timerRunning, timerRunning2;
    TextView tv1, tv2, tv3, fail, sc;
    private long timeLeftMilliSeconds = 10000, timeLeftMilliSeconds2 = 10000;
    SharedPreferences preferences;
    private AdView mAdView;
    /**
     * target is the score needed when the round ends, level is the value a win writes to
     * preferences, and puan counts the taps made in this instance of the activity.
     */
    int sure = 0, target = 10, level = 14, puan = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level14);
        btn = (Button) findViewById(R.id.button14);
        btn2 = (Button) findViewById(R.id.button15);
        btn3 = (Button) findViewById(R.id.button47);
        tv1 = (TextView) findViewById(R.id.textView17);
        tv2 = (TextView) findViewById(R.id.textView18);
        tv3 = (TextView) findViewById(R.id.textView19);
        fail = (TextView) findViewById(R.id.textView55);
        sc = (TextView) findViewById(R.id.textView57);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tv2.setText("Target: " + target);
        // The next-level, retry and result views start hidden and disabled; stopTimer shows the
        // next-level button with the success text on a win, or the retry button with the failure
        // text on a loss.
        btn2.setAlpha(0f);
        btn2.setEnabled(false);
        btn3.setAlpha(0f);
        btn3.setEnabled(false);
        fail.setAlpha(0f);
        sc.setAlpha(0f);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // time drives the clock label and the result, while time2 only moves the button, so the
        // end of the round does not depend on time2.
        time();
        time2();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                puan++;
                tv3.setText("Score: " + puan);

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent levelIntent = new Intent(getApplicationContext(), Level15.class);
                startActivity(levelIntent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relaunching this same class and finishing the current instance gives a fresh
                // round, with puan back at 0 and both countdowns new.
                Intent levelIntent = new Intent(getApplicationContext(), Level14.class);
                startActivity(levelIntent);
                finish();
            }
        });

    }

    public void time2() {
        // A 500 ms interval over 10000 ms moves the button about 20 times per round.
        countDownTimer2 = new CountDownTimer(timeLeftMilliSeconds2, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftMilliSeconds2 = millisUntilFinished;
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
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning = false;
        // Disabling the tap button here stops any further scoring once the round has ended, before
        // the result is shown.
        btn.setEnabled(false);
        tv1.setText("Time: 0");
        // The score only has to reach the target, so with target 10 exactly 10 taps wins and 9
        // loses.
        if (puan >= target) {
            SharedPreferences.Editor editor = preferences.edit();
            // Writes 14 to "level" unless a higher level is saved. commit writes synchronously, so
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
            v.vibrate(100);
        }
    }

    public void updateTimer() {
        // The cast applies to timeLeftMilliSeconds before the division, and integer division drops
        // the remainder, so 8995 ms left shows as 8.
        int second = (int) timeLeftMilliSeconds / 1000;
        tv1.setText("Time: " + String.valueOf(second));
    }

    public void updateButton() {
        Display d = getWindowManager().getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        int width = p.x;
        int height = p.y;
        Random rand = new Random();
        // nextInt needs a positive bound, so the display must be wider than 250 and taller than
        // 300 pixels. On a 1080 by 1920 screen, x falls in 0..829 and y in 0..1619, which keeps
        // the top-left corner at least 250 px from the right edge and 300 px from the bottom.
        int currentXposition = rand.nextInt(width - 250);
        int currentYposition = rand.nextInt(height - 300);
        btn.setX(currentXposition);
        btn.setY(currentYposition);
    }

    public void stopTimer2() {
        countDownTimer2.cancel();
        timerRunning2 = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both countdowns stops further tick or finish callbacks from touching this
        // activity's views after it is destroyed.
        countDownTimer.cancel();
        countDownTimer2.cancel();
    }
}
