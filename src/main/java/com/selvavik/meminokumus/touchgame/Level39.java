/*
 * Runs a 7-second round in which the tap button stays in place and each tap adds one to the score,
 * against a target of 80. A once-a-second countdown refreshes the seconds label. At the end,
 * stopTimer disables tapping and decides the result: a pass saves progress to the default shared
 * preferences and reveals the button leading to Level40, and a fail shows retry and the fail label
 * with a short vibration. Retry starts a new Level39 and finishes this one, so the count restarts
 * from zero.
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
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Level39 extends Activity {

    Button btn,btn2,btn3;
    TextView tv1, tv2, tv3,sc,fail;
    /**
     * 7 000 ms round; with a target of 80, a pass needs more than 11 taps per second on average.
     */
    private long timeLeftMilliSeconds = 7000;
    int sure = 0;
    int target = 80;
    int level = 39;
    int puan = 0;
    SharedPreferences preferences;
    private CountDownTimer countDownTimer;
    private boolean timerRunning;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level39);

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
        // The navigation buttons and result labels remain hidden and inert until stopTimer picks
        // pass or fail.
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

                // The button is not repositioned on tap; only the count and its label change.
                puan += 1;
                tv3.setText("Score: "+puan);

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This screen is kept on the back stack behind Level40.
                Intent intent = new Intent(getApplicationContext(), Level40.class);
                startActivity(intent);

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Relaunching resets puan and the clock; finish removes the spent round.
                Intent intent = new Intent(getApplicationContext(), Level39.class);
                startActivity(intent);
                finish();

            }
        });

    }



    public void time() {

        // Ticks about each second to refresh the label; onFinish after 7 000 ms calls stopTimer
        // exactly once per round.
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
        // Disabling here stops further taps from changing the score after time is up.
        btn.setEnabled(false);
        tv1.setText("Time: 0");

        // 80 or more taps pass, and 79 fail.
        if (puan >= target) {

            SharedPreferences.Editor editor = preferences.edit();
            // Only a pass writes this: 39, or the stored "level" if that is higher.
            editor.putInt("level",Math.max(level, preferences.getInt("level", 0)));
            // Synchronous write, completed before the next button is enabled.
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

        // The cast precedes the division, so 6 400 ms left displays as 6.
        int seconds = (int) timeLeftMilliSeconds / 1000;
        tv1.setText("Time: " + String.valueOf(seconds));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so onFinish cannot run after the screen is destroyed.
        countDownTimer.cancel();
    }
}
