/*
 * Runs a 9-second tapping round with a target of 14, where the button moves only when tapped. The
 * screen size is read once in onCreate and captured by the click listener. Each tap adds a point
 * and sends the button to a new random spot. A single countdown updates the seconds label. On
 * finish, stopTimer either records the level and reveals the way on to Level8, or shows the
 * failure label, vibrates and reveals a restart.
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

public class Level7 extends Activity {
    Button btn, btn2, btn3;
    TextView tv1, tv2, tv3, fail, sc;
    private CountDownTimer countDownTimer;
    /**
     * Round length of 9000 ms. The countdown's onTick keeps it set to the time left.
     */
    private long timeLeftMilliSeconds = 9000;
    private boolean timerRunning;
    int sure = 0;
    /**
     * At least 14 taps in 9 seconds pass the round. level is the number stored on success.
     */
    int target = 14, level = 7;
    int puan = 0;
    SharedPreferences preferences;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level7);
        btn = (Button) findViewById(R.id.button21);
        btn2 = (Button) findViewById(R.id.button22);
        btn3 = (Button) findViewById(R.id.button13);
        tv1 = (TextView) findViewById(R.id.textView34);
        tv2 = (TextView) findViewById(R.id.textView35);
        tv3 = (TextView) findViewById(R.id.textView36);
        fail = (TextView) findViewById(R.id.textView60);
        sc = (TextView) findViewById(R.id.textView61);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tv2.setText("Target: " + target);

        // Until the round ends, only the tap button is usable. The continue and retry buttons and
        // the two result labels are hidden.
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The display size is read once and kept in final locals, so the click listener can use it
        // on every tap.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int ekranGenisligi = size.x;
        final int ekranYuksekligi = size.y;
        time();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puan += 1;
                tv3.setText("Score: " + puan);
                // After each scored tap the button moves. On a 1080 x 1920 screen the new position
                // is x in 0..829 and y in 0..1619. nextInt requires the width to exceed 250 and
                // the height to exceed 300.
                int butonX, butonY = 0;
                Random rand = new Random();
                butonX = rand.nextInt(ekranGenisligi - 250);
                butonY = rand.nextInt(ekranYuksekligi - 300);
                btn.setX(butonX);
                btn.setY(butonY);

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level8 is started on top, and this activity is left running underneath.
                Intent intent = new Intent(getApplicationContext(), Level8.class);
                startActivity(intent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Level7 replaces this instance, so the score returns to 0 and the
                // countdown restarts at 9 seconds.
                Intent intent = new Intent(getApplicationContext(), Level7.class);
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
        // Disabling and hiding the tap button ends scoring at the deadline, so the comparison
        // below uses a final puan.
        btn.setEnabled(false);
        tv1.setText("Time: 0");

        if (puan >= target) {
            SharedPreferences.Editor editor = preferences.edit();
            // Saves 7 under "level", replacing a lower stored value only. commit() writes
            // synchronously.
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
        // The int cast happens first, then integer division. For example, 8400 ms becomes "Time:
        // 8".
        int sn = (int) timeLeftMilliSeconds / 1000;
        String zaman = "Time: " + String.valueOf(sn);
        tv1.setText(zaman);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling prevents the countdown from updating views after the activity is gone.
        countDownTimer.cancel();
    }
}
