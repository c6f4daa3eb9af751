/*
 * Runs one timed tapping round: a 10-second countdown refreshes the time label each second, while
 * each tap on btn adds one to puan, updates the score label and moves the button to a random spot.
 * When the countdown ends, stopTimer compares puan with target. If puan reaches target, it saves
 * progress and shows the Level24 button; otherwise it shows the retry button and failure text and
 * vibrates.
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

public class Level23 extends Activity {

    Button btn;
    Button btn2;
    Button btn3;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    private CountDownTimer countDownTimer;
    /**
     * Starts as the round length of 10 seconds. Each tick overwrites it with the milliseconds
     * remaining, which updateTimer reads.
     */
    private long timeLeftMilliSeconds = 10000;
    private boolean timerRunning;
    int sure=0;
    int target=25;
    TextView fail;
    TextView sc;
    SharedPreferences preferences;
    int level=23;
    int puan=0;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level23);

        btn=findViewById(R.id.button14);
        btn2=findViewById(R.id.button15);
        btn3=findViewById(R.id.button47);
        tv1=findViewById(R.id.textView17);
        tv2=findViewById(R.id.textView18);
        tv3=findViewById(R.id.textView19);
        fail=findViewById(R.id.textView55);
        sc=findViewById(R.id.textView57);
        preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The next-level and retry buttons start hidden and disabled, and both result texts start
        // hidden. stopTimer later shows one button and one text, depending on the outcome.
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

        time();

        // Screen size is read once here. The final locals are captured by the click listener, so
        // every jump uses these bounds.
        Display d=getWindowManager().getDefaultDisplay();
        Point p=new Point();
        d.getSize(p);
        final int width=p.x;
        final int height=p.y;

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puan++;
                tv3.setText("Score: "+puan);

                Random rnd=new Random();
                int x,y;
                // nextInt(n) returns 0..n-1, so on a 1080 by 1920 display x lies in 0..829 and y
                // in 0..1619. The display must be wider than 250 and taller than 300 pixels, since
                // nextInt needs a positive bound.
                x=rnd.nextInt(width-250);
                y=rnd.nextInt(height-300);
                btn.setX(x);
                btn.setY(y);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The next level opens without finish(), so this activity stays on the back stack.
                Intent intent=new Intent(getApplicationContext(),Level24.class);
                startActivity(intent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retry starts a fresh instance of this level and finishes this one, so puan and
                // the timer restart from their initial values.
                Intent intent=new Intent(getApplicationContext(),Level23.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void time(){
        // Ticks once a second for the full round; onFinish hands over to stopTimer, which judges
        // the score.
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
            // This raises a lower value stored under "level" to 23. commit writes synchronously
            // before the buttons change.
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
        // The cast applies before the division, and integer division truncates, so 9987 ms
        // remaining shows as "Time: 9".
        int second= (int) timeLeftMilliSeconds/1000;
        String timeLeftText="Time: "+String.valueOf(second);
        tv1.setText(timeLeftText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from running stopTimer on views and preferences after the
        // activity is destroyed.
        countDownTimer.cancel();
    }
}
