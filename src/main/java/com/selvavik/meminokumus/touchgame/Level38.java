/*
 * Runs one 18-second tapping round with a target of 40. Every tap on the button adds one to the
 * score and moves the button to a random spot. A single countdown updates the seconds label each
 * second; when it ends, stopTimer judges the round. A pass saves progress to the default shared
 * preferences and reveals the button to Level39, while a fail reveals retry and the fail label and
 * vibrates. Retry launches a new Level38 and finishes this one.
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

public class Level38 extends Activity {

    Button btn,btn2,btn3;
    TextView tv1, tv2, tv3,sc,fail;
    /**
     * Round length in milliseconds, overwritten on each tick with the time still left and read by
     * updateTimer.
     */
    private long timeLeftMilliSeconds = 18000;
    int sure = 0;
    int target = 40;
    int level = 38;
    /**
     * Taps counted so far; it returns to zero only when retry creates a new instance.
     */
    int puan = 0;
    SharedPreferences preferences;
    private CountDownTimer countDownTimer;
    private boolean timerRunning;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level38);

        btn = (Button) findViewById(R.id.button14);
        btn2 = (Button) findViewById(R.id.button15);
        btn3=(Button)findViewById(R.id.button47);
        tv1 = (TextView) findViewById(R.id.textView17);
        tv2 = (TextView) findViewById(R.id.textView18);
        tv3=(TextView)findViewById(R.id.textView19);
        fail=(TextView)findViewById(R.id.textView55);
        sc=(TextView)findViewById(R.id.textView57);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tv2.setText("Target: " + target);
        // The next button, the retry button and both result labels stay hidden, and the buttons
        // disabled, until stopTimer chooses an outcome.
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

                puan += 1;
                tv3.setText("Score: "+puan);

                // Here the button moves only after a tap, and the display size is read each time.
                // x is drawn from [0, width-250) and y from [0, height-300), so on a 720 by 1280
                // screen x stays below 470 and y below 980.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;

                Random random = new Random();
                int random_x = random.nextInt(width-250);
                int random_y =random.nextInt(height-300);
                btn.setX(random_x);
                btn.setY(random_y);


            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This round is left on the back stack, so going back from Level39 returns here.
                Intent intent = new Intent(getApplicationContext(), Level39.class);
                startActivity(intent);

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh instance restarts the clock at 18 000 ms and the score at zero; finish
                // removes this round.
                Intent intent = new Intent(getApplicationContext(), Level38.class);
                startActivity(intent);
                finish();

            }
        });

    }



    public void time() {

        // Ticks about once a second; onFinish fires after the full 18 000 ms and hands over to
        // stopTimer.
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
        // Disabling the tap button first means taps that arrive after the clock ends cannot raise
        // puan past the judged value.
        btn.setEnabled(false);
        tv1.setText("Time: 0");

        // 40 taps or more pass, and 39 fail.
        if (puan >= target) {

            SharedPreferences.Editor editor = preferences.edit();
            // Only a pass writes this: 38, or the stored "level" if that is higher.
            editor.putInt("level",Math.max(level, preferences.getInt("level", 0)));
            // commit is synchronous, so progress is on disk before the next-level button appears.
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

        // The cast applies before the division, so 17 950 ms left shows as 17.
        int seconds = (int) timeLeftMilliSeconds / 1000;
        tv1.setText("Time: " + String.valueOf(seconds));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so no callback updates views of a destroyed screen.
        countDownTimer.cancel();
    }
}
