/*
 * One timed round: a 5000 ms countdown starts in onCreate, each btn tap adds one to puan, and when
 * the countdown ends stopTimer checks puan against target 40. A pass saves the level to the
 * default SharedPreferences and reveals btn2, which opens Level11. A fail reveals btn3 to replay
 * this level, shows the fail text and vibrates. Click handlers and timer callbacks share puan and
 * target on the activity.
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

public class Level10 extends Activity {
    Button btn,btn2,btn3;
    TextView tv1,tv2,tv3,sc,fail;
    SharedPreferences preferences;

    private CountDownTimer countDownTimer;
    private long timeLeftMilliSeconds = 5000;
    private boolean timerRunning;
    private AdView mAdView;

    int sure = 0;
    int target = 40;
    int level = 10;
    int puan = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level10);

        // defining elemets to usage and matching
        btn = (Button) findViewById(R.id.button30);
        btn2 = (Button) findViewById(R.id.button31);
        btn3 = (Button) findViewById(R.id.button50);
        tv1 = (TextView) findViewById(R.id.textView49);
        tv2 = (TextView) findViewById(R.id.textView50);
        tv3 = (TextView) findViewById(R.id.textView51);
        sc = (TextView) findViewById(R.id.textView66);
        fail = (TextView) findViewById(R.id.textView67);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // assigning
        tv2.setText("Target: "+target);
        // The next and retry buttons begin transparent and disabled; stopTimer later enables
        // exactly one of them.
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);

        //adds
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The countdown begins immediately when the screen is created; there is no start button.
        time();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passing needs at least 40 taps in 5 s, an average of 8 per second.
                puan++;
                tv3.setText("Score: "+puan); // updating score
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does not finish this activity, unlike the retry handler.
                Intent intent = new Intent(getApplicationContext(),Level11.class);
                startActivity(intent);

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry starts a fresh Level10 instance with puan back at 0, and this one is finished.
                Intent intent = new Intent(getApplicationContext(),Level10.class);
                startActivity(intent);
                finish();

            }
        });

    }

    public void time (){

        // Counts down from 5000 ms with a tick every 1000 ms; each tick saves the remaining
        // milliseconds for updateTimer.
        countDownTimer = new CountDownTimer(timeLeftMilliSeconds,1000) {
            // first parameter is time value countdown value
            // second parameter is timer skipping value max value is time value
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

        timerRunning = true; // not true/false of condition = is it turn on or off
    }

    public void stopTimer(){
        Vibrator titresim = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning = false;
        btn.setEnabled(false); // important code for clicking button after time done
        tv1.setText("Time: 0");

        // For example, puan 40 passes and puan 39 fails; nothing is saved on a fail.
        if (puan >= target) {

            SharedPreferences.Editor preferenceEditor = preferences.edit();
            // Saved only on a pass. The stored value becomes 10 unless a higher one was saved.
            preferenceEditor.putInt("level",Math.max(level, preferences.getInt("level", 0)));
            preferenceEditor.commit();
            btn2.setAlpha(1);
            btn2.setEnabled(true);
            btn.setAlpha(0);
            btn.setEnabled(false);
            sc.setAlpha(1);
        }
        else {
            // The fail branch only changes the screen and vibrates for 100 ms; the stored
            // preferences stay as they were.
            btn3.setAlpha(1);
            btn3.setEnabled(true);
            fail.setAlpha(1);
            btn.setAlpha(0);
            btn.setEnabled(false);
            titresim.vibrate(100);
        }

    }

    public void updateTimer(){
        // Whole seconds left, rounded down: 4999 ms gives 4.
        int zaman1 = (int) timeLeftMilliSeconds / 1000; //int = (convertion)
        tv1.setText("Time: "+String.valueOf(zaman1));  // returning string = int
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks and onFinish once the activity is gone, so stopTimer is not run for
        // a destroyed screen.
        countDownTimer.cancel();
    }
}
