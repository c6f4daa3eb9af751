/*
 * Runs the first timed tapping round after Level1 and uses the same flow as the later levels.
 * onCreate binds the views, hides the outcome views, loads an ad and calls time() to start a 3000
 * ms countdown that ticks about once a second. Taps on btn raise puan and show it in tv3, and
 * updateTimer keeps tv1 showing whole seconds left. When the countdown finishes, stopTimer
 * compares puan with target. It either saves progress and reveals btn2, which opens Level3, or it
 * reveals btn3, which restarts this level, shows the fail text and vibrates.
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

/**
 * Level 2: tap the stationary button at least 8 times within 3 seconds. Reaching the target saves
 * progress and reveals the button to Level3.
 */
public class Level2 extends Activity {
    Button btn;
    Button btn2;
    Button btn3;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView fail;
    TextView sc;

    /**
     * 8 taps in 3000 ms needs nearly three taps per second.
     */
    private long timeLeftMilliSeconds = 3000;
    private CountDownTimer countDownTimer;
    private boolean timerRunning;
    int sure=0;
    /**
     * The pass threshold, compared with >=, so 8 taps passes and 7 fails.
     */
    int target=8;
    /**
     * The number saved under "level" on a pass.
     */
    int level=2;
    int puan=0;
    private AdView mAdView;
    SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level2);
        btn=(Button)findViewById(R.id.button14);
        btn2=(Button)findViewById(R.id.button15);
        btn3=(Button)findViewById(R.id.button47);
        tv1=(TextView)findViewById(R.id.textView17);
        tv2=(TextView)findViewById(R.id.textView18);
        tv3=(TextView)findViewById(R.id.textView19);
        fail=(TextView)findViewById(R.id.textView55);
        sc=(TextView)findViewById(R.id.textView57);
        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        tv2.setText("Target: "+target);
        // An alpha of 0 hides each outcome view, and disabling the buttons keeps them from taking
        // taps while hidden.
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The round begins as soon as the screen opens.
        time();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puan++;
                tv3.setText("Score: "+puan);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),Level3.class);
                // This screen stays below Level3 in the back stack, because finish is not called.
                startActivity(intent);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relaunching gives a fresh puan and timer, and finish removes the failed screen.
                Intent intent=new Intent(getApplicationContext(),Level2.class);
                startActivity(intent);
                finish();
            }
        });

    }
    public void time(){
        // The countdown reads timeLeftMilliSeconds once, here; later writes to it from onTick only
        // feed the display.
        countDownTimer=   new CountDownTimer(timeLeftMilliSeconds, 1000) {
            @Override
            public void onTick(long l) {
                timeLeftMilliSeconds = l;
                updateTimer();
            }

            @Override
            public void onFinish() {
                // onFinish gets no zero tick first, so stopTimer sets "Time: 0" itself.
                stopTimer();
            }
        }.start();
        timerRunning = true;
    }
    public void stopTimer(){
        final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning = false;
        // Taps stop counting before the result is judged.
        btn.setEnabled(false);
        tv1.setText("Time: 0");
        if(puan>=target) {
            // Stores this level number under "level" unless a higher one is saved. commit writes
            // it synchronously before the next button appears.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("level", Math.max(level, preferences.getInt("level", 0)));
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
            // A 100 ms vibration marks a failed round.
            vibrator.vibrate(100);
        }
    }
    public void updateTimer(){
        // Division truncates, so 2400 ms shows 2.
        int seconds=(int)timeLeftMilliSeconds/1000;
        tv1.setText("Time: "+String.valueOf(seconds));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from calling stopTimer after the screen has been destroyed.
        countDownTimer.cancel();
    }
}
