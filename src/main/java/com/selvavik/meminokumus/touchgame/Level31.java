/*
 * Runs one 10-second tapping round in which the score rises with each tap on a button that keeps
 * moving. A one-second timer updates the time label and then ends the round, and a second
 * 10-second timer repositions the button every 450 ms. When the round ends, a score of at least 25
 * saves the level number to default shared preferences and shows a button that opens Level32.
 * Otherwise a failure label and a retry button appear, and the phone vibrates briefly. onCreate
 * starts both timers and onDestroy cancels both.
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

public class Level31 extends Activity {
    Button btn;
    Button btn2;
    Button btn3;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView fail;
    TextView sc;

    /**
     * Starts as the round length and then follows each tick's remaining time.
     */
    private long timeLeftMilliSeconds = 10000;
    /**
     * Has the same length as the round, so the button keeps moving for the whole round.
     */
    private long timeLeftMilliSeconds2 = 10000;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer2;
    private boolean timerRunning;
    private boolean timerRunning2;
    int sure=0;
    /**
     * A pass needs 25 hits in 10 seconds on a button that moves roughly twice a second.
     */
    int target=25;
    int level=31;
    int puan=0;
    private AdView mAdView;
    SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level31);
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
        // The result controls start invisible and disabled, because alpha alone would leave them
        // tappable.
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
        // Both timers start together, so the movement and the countdown begin at the same time.
        time2();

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
                // Opens Level32 without finishing this activity, so Back leads back to this
                // screen.
                Intent intent=new Intent(getApplicationContext(),Level32.class);
                startActivity(intent);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts the level as a new instance with a zero score and finishes this one.
                Intent intent=new Intent(getApplicationContext(),Level31.class);
                startActivity(intent);
                finish();
            }
        });

    }
    public void time2(){
        // Ticks every 450 ms, so a 10000 ms run moves the button about 22 times.
        countDownTimer2=   new CountDownTimer(timeLeftMilliSeconds2, 450) {
            @Override
            public void onTick(long l) {
                timeLeftMilliSeconds2 = l;
                updateButton();
            }

            @Override
            public void onFinish() {
                // Stopping the mover leaves the round running, since only the other timer reaches
                // stopTimer.
                stopTimer2();
            }
        }.start();
        timerRunning = true;
    }
    public void time(){
        // One-second ticks drive the label, and its onFinish decides the result.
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
        // Disabling the button first keeps taps made after time is up out of the score.
        btn.setEnabled(false);
        // The count never ticks at zero because onFinish fires instead, so zero is written here.
        tv1.setText("Time: 0");
        // The check is inclusive: 25 passes and 24 fails.
        if(puan>=target) {
            // Stores this level number under "level" unless a higher one is saved. commit writes
            // it synchronously before the next button appears.
            SharedPreferences.Editor editor = preferences.edit();
            // For example, a saved 35 is kept, and a saved 5 is replaced by 31.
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
        // Division truncates, so 9400 ms shows 9.
        int seconds=(int)timeLeftMilliSeconds/1000;
        tv1.setText("Time: "+String.valueOf(seconds));
    }
    // Moves the button to a random position on the screen
    public void updateButton(){
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // A new Random is created on each tick.
        Random random = new Random();
        // Keeps the button's top-left corner at least 250 px from the right edge and 300 px from
        // the bottom, so on a 1080x1920 screen pX is in 0..829 and pY in 0..1619; nextInt needs a
        // positive bound, so the screen must be larger than 250 by 300 pixels.
        int XMax=width-250;
        int XMin=0;
        int YMax=height-300;
        int YMin=0;
        int pX = random.nextInt((XMax - XMin) - XMin);
        int pY = random.nextInt((YMax - YMin) - YMin);
        btn.setX(pX);
        btn.setY(pY);
    }
    public void stopTimer2(){
        countDownTimer2.cancel();
        timerRunning2 = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that neither one moves the button nor changes the views
        // after destruction.
        countDownTimer.cancel();
        countDownTimer2.cancel();
    }
}
