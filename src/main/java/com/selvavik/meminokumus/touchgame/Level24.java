/*
 * Runs a 7-second tapping round in which the button moves by itself. The time countdown drives the
 * once-a-second time label and ends the round, while time2 runs a second 7-second timer that moves
 * btn to a random spot every 500 ms. Taps only add to puan and refresh the score label. When the
 * main countdown finishes, stopTimer compares puan with target and either saves progress and shows
 * the Level25 button, or shows the retry button and failure text and vibrates.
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

public class Level24 extends Activity {

    Button btn;
    Button btn2;
    Button btn3;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    private CountDownTimer countDownTimer;
    /**
     * Round length of 7 seconds. Each tick overwrites it with the milliseconds remaining for
     * updateTimer.
     */
    private long timeLeftMilliSeconds = 7000;
    private boolean timerRunning;

    private CountDownTimer countDownTimer2;
    /**
     * Length of the movement timer. It equals the round length, so the button keeps jumping until
     * roughly when the round is judged.
     */
    private long timeLeftMilliSeconds2 = 7000;
    private boolean timerRunning2;

    int sure=0;
    int target=18;
    TextView fail;
    TextView sc;
    SharedPreferences preferences;
    int level=24;
    int puan=0;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level24);

        btn=findViewById(R.id.button14);
        btn2=findViewById(R.id.button15);
        btn3=findViewById(R.id.button47);
        tv1=findViewById(R.id.textView17);
        tv2=findViewById(R.id.textView18);
        tv3=findViewById(R.id.textView19);
        fail=findViewById(R.id.textView55);
        sc=findViewById(R.id.textView57);
        preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        tv2.setText("Target: "+target);

        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // Both timers start together. Only time ends the round and judges the score; time2 only
        // repositions btn.
        time();
        time2();

        // A tap only counts here. The button moves on time2's ticks, not on taps.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puan++;
                tv3.setText("Score: "+puan);

            }
        });

        // The next level opens without finish(), so this activity stays on the back stack.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getApplicationContext(),Level25.class);
                startActivity(intent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retry starts a fresh instance and finishes this one, so puan and both timers
                // restart from their initial values.
                Intent intent=new Intent(getApplicationContext(),Level24.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void time2(){
        // Ticks every 500 ms, so over 7 seconds the button jumps roughly 14 times. onFinish calls
        // stopTimer2, which cancels this timer and clears timerRunning2.
        countDownTimer2=new CountDownTimer(timeLeftMilliSeconds2,500) {
            @Override
            public void onTick(long l) {
                timeLeftMilliSeconds2=l;
                updateButton();
            }

            @Override
            public void onFinish() {
                stopTimer2();
            }
        }.start();
        timerRunning=true;
    }


    public void time(){
        countDownTimer=new CountDownTimer(timeLeftMilliSeconds,1000) {
            @Override
            public void onTick(long l) {
                timeLeftMilliSeconds=l;
                updateTimer();
            }

            @Override
            public void onFinish() {
                stopTimer();
            }
        }.start();
        timerRunning=true;
    }


    public void stopTimer(){
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning=false;

        // btn is disabled whatever the outcome, so no tap can raise puan after the round ends.
        btn.setEnabled(false);
        tv1.setText("Time: 0");

        if(puan>=target){
            SharedPreferences.Editor editor = preferences.edit();
            // This raises a lower value stored under "level" to 24. commit writes synchronously.
            editor.putInt("level",Math.max(level, preferences.getInt("level", 0)));
            editor.commit();

            btn2.setAlpha(1);
            btn2.setEnabled(true);
            btn.setAlpha(0);
            btn.setEnabled(false);
            sc.setAlpha(1);
        }
        else{
            btn3.setAlpha(1);
            btn3.setEnabled(true);
            fail.setAlpha(1);
            btn.setAlpha(0);
            btn.setEnabled(false);
            v.vibrate(100);
        }



    }

    public void updateTimer(){
        // The cast applies before the division, and integer division truncates, so 6420 ms
        // remaining shows as "Time: 6".
        int second= (int) timeLeftMilliSeconds/1000;
        String timeLeftText="Time: "+String.valueOf(second);
        tv1.setText(timeLeftText);
    }

    public void updateButton(){
        // Display size is read again on every call, so each jump uses the current bounds.
        Display d=getWindowManager().getDefaultDisplay();
        Point p=new Point();
        d.getSize(p);
        final int width=p.x;
        final int height=p.y;

        Random rnd=new Random();
        int x,y;
        // nextInt(n) returns 0..n-1, so on a 1080 by 1920 display x lies in 0..829 and y in
        // 0..1619. The display must be wider than 250 and taller than 300 pixels for the bound to
        // be positive.
        x=rnd.nextInt(width-250);
        y=rnd.nextInt(height-300);
        btn.setX(x);
        btn.setY(y);
    }

    public void stopTimer2(){
        countDownTimer2.cancel();
        timerRunning2=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that neither fires into the views of a destroyed activity.
        countDownTimer.cancel();
        countDownTimer2.cancel();
    }

}
