/*
 * Runs one 14-second tapping round in which the button jumps to a random place after every hit,
 * rather than on a timer. The score is compared with a target of 32 when the countdown ends.
 * Reaching it saves level 30 to default shared preferences and reveals a button that opens
 * Level31. Missing it shows a failure label and a retry button, and the phone vibrates briefly.
 * The screen size is read once in onCreate and reused by the tap handler for every move.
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

public class Level30 extends Activity {
    Button btn;
    Button btn2;
    Button btn3;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView fail;
    TextView sc;

    /**
     * Holds the full round length until the first tick, and after that the milliseconds remaining.
     */
    private long timeLeftMilliSeconds = 14000;
    private CountDownTimer countDownTimer;
    private boolean timerRunning;
    int sure=0;
    /**
     * A pass needs 32 hits in 14 seconds, a little over two per second.
     */
    int target=32;
    int level=30;
    int puan=0;
    private AdView mAdView;
    SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level30);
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
        // The next and retry buttons are kept hidden and disabled until stopTimer decides which
        // one applies.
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
        // The screen size is read once here and captured as final locals, so each tap reuses it
        // instead of asking the window manager again.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width = size.x;
        final int height = size.y;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puan++;
                tv3.setText("Score: "+puan);
                // Move the button to a random position after each hit
                Random random = new Random();
                // Keeps the button's top-left corner at least 250 px from the right edge and 300
                // px from the bottom: on a 1080x1920 screen pX is in 0..829 and pY in 0..1619.
                int XMax=width-250;
                int XMin=0;
                int YMax=height-300;
                int YMin=0;
                // nextInt needs a positive bound, so this needs a screen wider than 250 and taller
                // than 300 pixels.
                int pX = random.nextInt((XMax - XMin) - XMin);
                int pY = random.nextInt((YMax - YMin) - YMin);
                btn.setX(pX);
                btn.setY(pY);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts Level31 and leaves this activity on the back stack.
                Intent intent=new Intent(getApplicationContext(),Level31.class);
                startActivity(intent);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a fresh copy of this level and finishes the current one, so the score
                // goes back to 0.
                Intent intent=new Intent(getApplicationContext(),Level30.class);
                startActivity(intent);
                finish();
            }
        });

    }
    public void time(){
        // Ticks each second for the label, and onFinish ends the round.
        countDownTimer=   new CountDownTimer(timeLeftMilliSeconds, 1000) {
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
    public void stopTimer(){
        final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning = false;
        // Disabling the button stops late taps from scoring or moving it.
        btn.setEnabled(false);
        // onFinish replaces the last tick, so the zero is set here.
        tv1.setText("Time: 0");
        // Inclusive check: exactly 32 hits passes and 31 fails.
        if(puan>=target) {
            // Stores this level number under "level" unless a higher one is saved. commit writes
            // it synchronously before the next button appears.
            SharedPreferences.Editor editor = preferences.edit();
            // For example, a saved 45 stays 45, and a saved 20 becomes 30.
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
            vibrator.vibrate(100);
        }
    }
    public void updateTimer(){
        // Division truncates, so 13400 ms shows 13.
        int seconds=(int)timeLeftMilliSeconds/1000;
        tv1.setText("Time: "+String.valueOf(seconds));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps its onFinish from running after the activity is destroyed.
        countDownTimer.cancel();
    }
}
