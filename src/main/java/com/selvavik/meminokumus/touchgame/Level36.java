/*
 * Runs a 16-second tapping round where every tap scores and then moves the button to a random spot
 * on the display. onCreate binds views, hides the next and retry buttons, loads a banner ad and
 * starts a countdown that refreshes the time label each second. When it finishes, stopTimer
 * compares puan with target: reaching it saves progress under "level" and reveals the button to
 * Level37, falling short reveals retry and the fail text and vibrates.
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

public class Level36 extends Activity {
    Button btn,btn2,btn3;
    TextView tv1,tv2,tv3,fail,sc;
    private boolean timerRunning;
    /**
     * Full round length; onTick replaces it with the remaining milliseconds, which updateTimer
     * reads.
     */
    private long timeLeftMilliSeconds = 16000;
    private CountDownTimer countDownTimer;
    int sure = 0;
    SharedPreferences preferences;
    private AdView mAdView;

    /**
     * 37 taps in 16 s, about 2.3 per second, with the button moving after each one.
     */
    int target = 37;
    int level = 36;

    int puan = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level36);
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

        time();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                puan++;
                tv3.setText("Score: "+puan);

                // Move the button to a random spot on the screen
                Display display = getWindowManager().getDefaultDisplay();

                Point size = new Point();
                // The display size in pixels is read on each tap and bounds the new position.
                display.getSize(size);
                int width = size.x;
                int height = size.y;

                Random rnd = new Random();
                // nextInt(n) yields 0..n-1, so the corner stays 250 px from the right and 300 px
                // from the bottom; a 1080×2340 display gives x 0..829 and y 0..2039. The display
                // must exceed 250×300 px, since nextInt rejects a bound that is not positive.
                int i = rnd.nextInt(width-250);
                int k = rnd.nextInt(height-300);

                // setX and setY set the absolute position inside the parent, replacing where the
                // layout put the button.
                btn.setX(i);
                btn.setY(k);

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level37 opens on top; this activity remains on the back stack.
                Intent intent = new Intent(getApplicationContext(),Level37.class);
                startActivity(intent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts a fresh instance with score 0 and a full 16 s, and finishes this one.
                Intent reload = new Intent(getApplicationContext(),Level36.class);
                startActivity(reload);
                finish();

            }
        });

    }

    public void time() {

        // Ticks every 1000 ms on the main thread, so the label can be set directly from onTick.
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

        // Equal counts as a win: 37 passes, 36 fails.
        if (puan >= target) {

            // Only a win writes "level", raising a lower stored value to 36.
            SharedPreferences.Editor editor = preferences.edit();
            // A missing key reads as 0, so a first win stores 36, while a saved higher level is
            // kept.
            editor.putInt("level", Math.max(level, preferences.getInt("level", 0)));
            // commit writes synchronously before the next-level button appears.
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

        // Casting before dividing gives whole seconds rounded down; 15800 ms left shows 15.
        int seconds = (int) timeLeftMilliSeconds/1000;
        String SecondsLeft = String.valueOf(seconds);
        tv1.setText("Time: "+SecondsLeft);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot reach stopTimer after the activity has been
        // destroyed.
        countDownTimer.cancel();
    }
}
