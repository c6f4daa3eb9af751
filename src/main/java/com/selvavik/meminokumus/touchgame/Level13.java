/*
 * A fixed-button tapping round with a 6000 ms countdown and target 45. Taps on btn raise puan.
 * When the countdown finishes, stopTimer disables btn and either saves the level and reveals btn2
 * to Level14, or reveals btn3 to retry and vibrates. Only a pass changes the stored preferences.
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

public class Level13 extends Activity {
    Button btn,btn2,btn3;
    TextView tv1,tv2,tv3,fail,sc;
    SharedPreferences preferences;

    private CountDownTimer countDownTimer;
    private long timeLeftMilliSeconds = 6000;
    private boolean timerRunning;
    private AdView mAdView;

    int sure = 0;
    int target = 45;
    int level = 13;
    int puan = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level13);

        btn = (Button) findViewById(R.id.button14);
        btn2 = (Button) findViewById(R.id.button15);
        btn3 = (Button) findViewById(R.id.button47);
        tv1 = (TextView) findViewById(R.id.textView17);
        tv2 = (TextView) findViewById(R.id.textView18);
        tv3 = (TextView) findViewById(R.id.textView19);
        fail = (TextView) findViewById(R.id.textView55);
        sc = (TextView) findViewById(R.id.textView57);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        tv2.setText("Target: "+target);
        // Hidden and disabled until the round is judged; stopTimer then enables exactly one of
        // btn2 or btn3.
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);

        // Ad loading runs alongside the round and does not delay the timer start below.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The round begins at once; puan starts at 0 from the field initializer, which a retry
        // relies on.
        time();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 45 taps in 6 s means 7.5 taps per second on average to pass.
                puan++;
                tv3.setText("Score: "+puan);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts Level14 without finishing this screen.
                Intent intent = new Intent(getApplicationContext(),Level14.class);
                startActivity(intent);

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry starts a new Level13 with a fresh score. This instance is finished.
                Intent intent = new Intent(getApplicationContext(),Level13.class);
                startActivity(intent);
                finish();

            }
        });
    }

    public void time (){
        // A 6000 ms countdown with 1000 ms ticks; each tick records the remaining time for the
        // display.
        countDownTimer = new CountDownTimer(timeLeftMilliSeconds,1000) {
            @Override
            public void onTick(long l) {

                timeLeftMilliSeconds = l;
                updateTimer();
            }

            @Override
            public void onFinish() {

                // No tick arrives at zero, so stopTimer sets the final time text and settles the
                // result.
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

        // For example, puan 45 passes and 44 fails; in this class stopTimer is reached only from
        // onFinish, so the check runs once per round.
        if (puan >= target) {

            SharedPreferences.Editor preferenceEditor = preferences.edit();
            // Saves 13 as the level on a pass, unless a higher level was saved.
            preferenceEditor.putInt("level",Math.max(level, preferences.getInt("level", 0)));
            preferenceEditor.commit();
            btn2.setAlpha(1);
            btn2.setEnabled(true);
            btn.setAlpha(0);
            btn.setEnabled(false);
            sc.setAlpha(1);
        }
        else {
            // On a fail only the retry button and fail text appear, with a 100 ms vibration; the
            // preferences are untouched.
            btn3.setAlpha(1);
            btn3.setEnabled(true);
            fail.setAlpha(1);
            btn.setAlpha(0);
            btn.setEnabled(false);
            titresim.vibrate(100);
        }

    }

    public void updateTimer(){
        // Remaining whole seconds, rounded down: 5400 ms shows 5.
        int zaman1 = (int) timeLeftMilliSeconds / 1000; //int = (convertion)
        tv1.setText("Time: "+String.valueOf(zaman1));  // returning string = int
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so onFinish cannot update this screen after it is destroyed.
        countDownTimer.cancel();
    }


}
