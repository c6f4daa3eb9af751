/*
 * Runs one timed tapping round. A 12-second countdown shows the seconds left, while a second
 * 12-second timer moves the tap button to a random spot about every 450 ms, and each tap adds one
 * to the score. When the first countdown finishes, stopTimer compares the score with the target of
 * 30. A pass records progress in the default shared preferences and reveals the next-level button;
 * a fail reveals the retry button and the fail label and vibrates. The next button opens Level38,
 * while retry starts a fresh Level37 and finishes this one, so the score starts again at zero.
 */
package com.selvavik.meminokumus.touchgame;

import android.app.Activity;
import android.content.Context;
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

public class Level37 extends Activity {

    Button btn,btn2,btn3;
    TextView tv1, tv2, tv3,sc,fail;
    /**
     * Milliseconds left on the round clock; each tick overwrites it so updateTimer can show whole
     * seconds.
     */
    private long timeLeftMilliSeconds = 12000;
    /**
     * Separate budget for the button-moving timer; it starts equal to the round clock, so the
     * button keeps jumping for the whole round.
     */
    private long timeLeftMilliSeconds2 = 12000;
    int sure = 0;
    int target = 30;
    int level = 37;
    /**
     * Score for this round: raised by one per tap and compared with target only when the round
     * clock ends.
     */
    int puan = 0;
    SharedPreferences preferences;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer2;
    private boolean timerRunning,timerRunning2;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level37);

        btn = (Button) findViewById(R.id.button14);
        btn2 = (Button) findViewById(R.id.button15);
        btn3=(Button)findViewById(R.id.button47);
        tv1 = (TextView) findViewById(R.id.textView17);
        tv2 = (TextView) findViewById(R.id.textView18);
        tv3=(TextView)findViewById(R.id.textView19);
        fail=(TextView)findViewById(R.id.textView55);
        sc=(TextView)findViewById(R.id.textView57);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tv2.setText("Target: " + target);
        // The next button, the retry button and both result labels stay invisible, and the buttons
        // disabled, until stopTimer picks one outcome, so neither navigation button can be pressed
        // mid-round.
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Both clocks start only after the views and preferences are set, because their callbacks
        // write to tv1 and move btn.
        time(); time2();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap never moves the button here; it jumps only on the second timer's ticks, so
                // scoring depends on tapping it between moves.
                puan += 1;
                tv3.setText("Score: "+puan);

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This screen is not finished, so going back returns to the completed round.
                Intent intent = new Intent(getApplicationContext(), Level38.class);
                startActivity(intent);

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new instance resets every field, including puan and both clocks; finish drops
                // the spent round from the back stack.
                Intent intent = new Intent(getApplicationContext(), Level37.class);
                startActivity(intent);
                finish();

            }
        });

    }

    public void time2(){

        // Ticks about every 450 ms across 12 000 ms, so the button changes place roughly two dozen
        // times in a round.
        countDownTimer2 = new CountDownTimer(timeLeftMilliSeconds2, 450) {
            @Override
            public void onTick(long l) {

                timeLeftMilliSeconds2 = l;
                updateButton();

            }

            @Override
            public void onFinish() {

                stopTimer2();

            }
        }.start();

        timerRunning = true;

    }


    public void time() {

        countDownTimer = new CountDownTimer(timeLeftMilliSeconds, 1000) {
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

    /**
     * Runs from the round clock's onFinish; it freezes input and shows 0 before judging the score.
     */
    public void stopTimer() {

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        countDownTimer.cancel();
        timerRunning = false;
        btn.setEnabled(false);
        tv1.setText("Time: 0");

        // Meeting the target exactly passes: 30 taps against a target of 30 take this branch, and
        // 29 go to the fail branch.
        if (puan >= target) {

            SharedPreferences.Editor editor = preferences.edit();
            // Only a pass writes this: 37, or the stored "level" if that is higher.
            editor.putInt("level",Math.max(level, preferences.getInt("level", 0)));
            // commit writes synchronously, so the stored level is saved before the next button
            // becomes usable.
            editor.commit();
            btn2.setAlpha(1);
            btn2.setEnabled(true);
            btn.setAlpha(0);
            btn.setEnabled(false);
            sc.setAlpha(1);



        } else {

            btn3.setAlpha(1);
            btn3.setEnabled(true);
            fail.setAlpha(1);
            btn.setAlpha(0);
            btn.setEnabled(false);

            v.vibrate(100);
        }

    }

    public void updateTimer() {

        // The cast binds before the division and the result rounds down: 11 480 ms left gives 11,
        // and the label reads Time: 11.
        int seconds = (int) timeLeftMilliSeconds / 1000;
        tv1.setText("Time: " + String.valueOf(seconds));
    }

    /**
     * Reads the display size on every tick, then picks x in [0, width-250) and y in [0,
     * height-300). On a 1080 by 1920 screen, x lands below 830 and y below 1620, which keeps the
     * button's corner away from the right and bottom edges.
     */
    public void updateButton(){

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        Random random = new Random();
        int random_x = random.nextInt(width-250);
        int random_y =random.nextInt(height-300);
        btn.setX(random_x);
        btn.setY(random_y);


    }

    public void stopTimer2(){

        countDownTimer2.cancel();
        timerRunning2=false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both clocks stops their ticks and onFinish from touching views or preferences
        // after the screen is gone.
        countDownTimer.cancel();
        countDownTimer2.cancel();
    }
}
