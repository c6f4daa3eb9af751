/*
 * Runs a tapping round on a button that moves by itself. Two 18-second countdowns start together.
 * One shows the seconds left and judges the round at its end; the other moves the button to a
 * random spot every 300 ms. A tap only adds a point. A final score of 35 or more saves progress
 * and reveals the next-level button; a lower score reveals the retry button and the failure label
 * and vibrates. onDestroy cancels both timers.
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

public class Level44 extends Activity {
    Button btn;
    Button btn2;
    Button btn3;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer2;
    /**
     * Length of the clock countdown, rewritten by each tick with the time remaining.
     */
    private long timeLeftMilliSeconds= 18000;
    /**
     * Length of the movement countdown. It matches the clock's 18000, so the button moves
     * throughout the round.
     */
    private long timeLeftMilliSeconds2=18000;
    private boolean timerRunning;
    private boolean timerRunning2;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView fail;
    TextView sc;
    private AdView mAdView;
    SharedPreferences preferences;

    int sure=0;
    /**
     * The round passes when puan reaches 35 by the time the clock ends.
     */
    int target=35;
    int level=44;
    int puan=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level44);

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
        // The next and retry controls start invisible and disabled; stopTimer later reveals
        // exactly one of them.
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
        // Starts the movement timer. The tap listener below does not move the button.
        time2();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts one point per tap, however often the button has moved.
                puan++;
                tv3.setText("Score: "+puan);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens Level45 without finishing this activity, so Back returns here.
                Intent intent=new Intent(getApplicationContext(),Level45.class);
                startActivity(intent);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restarts this level as a fresh instance with puan 0 and both timers full, and
                // finishes the failed one.
                Intent intent=new Intent(getApplicationContext(),Level44.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public  void  time2(){

        // At a 300 ms interval over 18000 ms the button jumps about 60 times, each time through
        // updateButton.
        countDownTimer2= new CountDownTimer(timeLeftMilliSeconds2,300){
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftMilliSeconds2=millisUntilFinished;
                updateButton();

            }

            @Override
            public void onFinish() {
                stopTimer2();
            }
        }.start();
        timerRunning= true;
    }

    public void time() {

        // One-second ticks update the label, and onFinish ends the round.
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
     * Called from the clock's onFinish. It disables taps, shows 0 seconds, then picks success or
     * failure by comparing puan with target.
     */
    public void stopTimer(){
        Vibrator t= (Vibrator) getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning=false;
        btn.setEnabled(false);
        tv1.setText("Time: 0");
        if (puan>=target){
            SharedPreferences.Editor editor=preferences.edit();
            // Stores 44 under "level" unless a higher level is saved; commit writes before the next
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

        // The cast binds before the division, so this is integer milliseconds over 1000: 17600
        // shows 17.
        int sn=(int)timeLeftMilliSeconds/1000;
        tv1.setText("Time: "+String.valueOf(sn));
    }

    /**
     * Takes the current display size and picks a new corner position, keeping it at least 250
     * pixels from the right edge and 300 from the bottom; a 1080-by-1920 screen gives X in 0..829
     * and Y in 0..1619. nextInt needs a positive bound, so the screen must be wider than 250 and
     * taller than 300.
     */
    public void updateButton(){
        Display display=getWindowManager().getDefaultDisplay();
        Point size= new Point();
        display.getSize(size);
        int x=size.x;
        int y=size.y;

        Random rand= new Random();
        int randomNumber=rand.nextInt(x-250);
        int randomNumber2=rand.nextInt(y-300);
        btn.setX(randomNumber);
        btn.setY(randomNumber2);

    }
    /**
     * Cancels the movement timer at the end of its own countdown. The clock timer is separate and
     * keeps running.
     */
    public void stopTimer2(){

        countDownTimer2.cancel();
        timerRunning2=false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        // Cancels both timers so no callback touches views after destruction.
        countDownTimer2.cancel();
    }
}
