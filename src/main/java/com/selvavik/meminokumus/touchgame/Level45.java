/*
 * Runs a timed tapping round on a button that jumps after every tap. A 23-second countdown starts
 * when the screen opens, and each tap adds a point and moves the button to a random position. When
 * the countdown finishes, stopTimer compares the score with 50. A win stores progress and reveals
 * the next-level button; a loss reveals the retry button and the failure label and vibrates
 * briefly. The listeners and the timer callbacks share the score and view fields on the main
 * thread.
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

public class Level45 extends Activity {

    Button btn;
    Button btn2;
    Button btn3;
    private CountDownTimer countDownTimer;
    /**
     * Starting length of the round. Each tick replaces it with the time left, which updateTimer
     * then displays.
     */
    private long timeLeftMilliSeconds= 23000;
    private boolean timerRunning;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView fail;
    TextView sc;
    private AdView mAdView;
    SharedPreferences preferences;

    int sure=0;
    /**
     * The round passes when puan is 50 or more at the end of the countdown.
     */
    int target=50;
    int level=45;
    int puan=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level45);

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
        // The result controls start hidden and disabled, so nothing but the tap button is usable
        // until stopTimer runs.
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Starts the countdown once the views exist, because its callbacks update tv1 and disable
        // btn.
        time();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                puan++;
                tv3.setText("Score: " + puan);
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int x = size.x;
                int y = size.y;

                Random rand = new Random();
                // Keeps the new corner at least 250 pixels from the right and 300 from the bottom;
                // with a height of 1920 the new Y lies in 0..1619. The screen must be wider than
                // 250 and taller than 300, because nextInt rejects a bound that is not positive.
                int randomNumber = rand.nextInt(x - 250);
                int randomNumber2 = rand.nextInt(y - 300);
                btn.setX(randomNumber);
                btn.setY(randomNumber2);


            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens Level46 on top of this activity, which stays on the back stack.
                Intent intent=new Intent(getApplicationContext(),Level46.class);
                startActivity(intent);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new instance starts again from puan 0 and 23000 ms, and finish removes the
                // failed one.
                Intent intent=new Intent(getApplicationContext(),Level45.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void time() {

        // Ticks every 1000 ms, with the first tick coming right after start.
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
     * Runs once, from onFinish. It disables taps before judging so the score is fixed, and it
     * shows "Time: 0" because the last tick may have shown 1.
     */
    public void stopTimer(){
        Vibrator t= (Vibrator) getSystemService(VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning=false;
        btn.setEnabled(false);
        tv1.setText("Time: 0");

        if (puan>=target){
            SharedPreferences.Editor editor=preferences.edit();
            // Stores 45 under "level" unless a higher level is saved; commit writes before the next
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

        // Integer division of milliseconds: 22999 shows 22.
        int sn=(int)timeLeftMilliSeconds/1000;
        tv1.setText("Time: "+String.valueOf(sn));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no callback reaches the views of a destroyed activity.
        countDownTimer.cancel();
    }

}
