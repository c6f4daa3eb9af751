/*
 * Runs a short tapping round on a button that stays in place. An 8-second countdown starts when
 * the screen opens, and every tap adds one point. When the countdown finishes, stopTimer checks
 * the score against 90. Reaching it stores progress and shows the next-level button; otherwise the
 * retry button and the failure label appear and the device vibrates. The click listeners and the
 * timer callbacks share the score and view fields on the main thread.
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

public class Level43 extends Activity {

    Button btn;
    Button btn2;
    Button btn3;
    private CountDownTimer countDownTimer;
    /**
     * An eight-second round: 90 taps in that time needs more than 11 taps per second.
     */
    private long timeLeftMilliSeconds= 8000;
    private boolean timerRunning;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView  fail;
    TextView sc;
    private AdView mAdView;
    SharedPreferences preferences;

    int sure=0;
    int target=90;
    int level=43;
    int puan=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level43);

        btn=(Button)findViewById(R.id.button14);
        btn2=(Button)findViewById(R.id.button15);
        btn3=(Button)findViewById(R.id.button47);
        tv1=(TextView)findViewById(R.id.textView17);
        tv2=(TextView)findViewById(R.id.textView18);
        tv3=(TextView)findViewById(R.id.textView19);
        fail=(TextView)findViewById(R.id.textView55);
        sc=(TextView)findViewById(R.id.textView57);
        preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tv2.setText("Target: "+target);
        // The result buttons stay hidden and disabled until stopTimer reveals exactly one of them.
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Started before the listeners are attached. Both run on the main thread, so no tick
        // arrives before onCreate returns.
        time();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only counts the tap; the button stays at its layout position for the whole
                // round.
                puan++;
                tv3.setText("Score: "+puan);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moves on to Level44, leaving this activity on the back stack.
                Intent intent=new Intent(getApplicationContext(),Level44.class);
                startActivity(intent);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new instance starts with puan 0 and the full 8000 ms, and finish removes the
                // failed one.
                Intent intent=new Intent(getApplicationContext(),Level43.class);
                startActivity(intent);
                finish();
            }
        });

    }

    public void time() {

        // Ticks once per second to refresh the label; onFinish hands the end of the round to
        // stopTimer.
        countDownTimer=new CountDownTimer(timeLeftMilliSeconds,1000){

            @Override
            public void onTick(long millisUntilFinished) {

                timeLeftMilliSeconds=millisUntilFinished;
                updateTimer();

            }

            @Override
            public void onFinish() {
                stopTimer();
            }
        }.start();

        timerRunning=true;

    }

    /**
     * Runs once, from onFinish. Disabling btn first stops taps while the result is handled, and
     * the final "Time: 0" replaces whatever the last tick showed.
     */
    public void stopTimer(){
        Vibrator t= (Vibrator) getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning=false;
        btn.setEnabled(false);
        tv1.setText("Time: 0");
        if (puan>=target){
            SharedPreferences.Editor editor=preferences.edit();
            // Stores 43 under "level" unless a higher level is saved; commit writes before the next
            // button is shown.
            editor.putInt("level",Math.max(level, preferences.getInt("level", 0)));
            editor.commit();
            btn2.setAlpha(1);
            btn2.setEnabled(true);
            btn.setAlpha(0);
            btn.setEnabled(false);
            sc.setAlpha(1);
        }
        else {
            btn3.setAlpha(1);
            btn3.setEnabled(true);
            fail.setAlpha(1);
            btn.setAlpha(0);
            btn.setEnabled(false);
            t.vibrate(100);
        }
    }

    public void updateTimer(){

        // The division drops the remainder, so 7400 ms shows 7.
        int sn=(int)timeLeftMilliSeconds/1000;
        tv1.setText("Time: "+String.valueOf(sn));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot run against a destroyed activity.
        countDownTimer.cancel();
    }
}
