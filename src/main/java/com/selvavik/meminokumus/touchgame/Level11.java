/*
 * A moving-target round: two CountDownTimers of 8000 ms start together in onCreate. The first
 * ticks each second to show the time left and, on finish, judges puan against target 15 in
 * stopTimer. The second ticks every 700 ms and moves btn to a random place on the screen through
 * updateButton. A pass saves the level and reveals btn2 to Level12; a fail reveals btn3 to replay
 * and vibrates. The two timers write separate remaining-time fields and are both cancelled in
 * onDestroy.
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
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class Level11 extends Activity {
    Button btn,btn2,btn3;
    TextView tv1,tv2,tv3,fail,sc;
    SharedPreferences preferences;

    private CountDownTimer countDownTimer;
    private long timeLeftMilliSeconds = 8000;
    private boolean timerRunning;
    private CountDownTimer countDownTimer2;
    private long timeLeftMilliSeconds2 = 8000;
    private boolean timerRunning2;
    private AdView mAdView;

    int sure = 0;
    int target = 15;
    int level = 11;
    int puan = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level11);

        btn = (Button) findViewById(R.id.button14);
        btn2 = (Button) findViewById(R.id.button15);
        btn3 = (Button) findViewById(R.id.button47);
        tv1 = (TextView) findViewById(R.id.textView17);
        tv2 = (TextView) findViewById(R.id.textView18);
        tv3 = (TextView) findViewById(R.id.textView19);
        fail = (TextView) findViewById(R.id.textView55);
        sc = (TextView) findViewById(R.id.textView57);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        tv2.setText("Target: "+target);
        btn2.setAlpha(0);
        btn2.setEnabled(false);
        btn3.setAlpha(0);
        btn3.setEnabled(false);
        fail.setAlpha(0);
        sc.setAlpha(0);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The clock timer starts first, then the mover; both last 8000 ms, so the button keeps
        // jumping until about the time the round is judged.
        time();
        time2();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps still count while btn moves; only the disable in stopTimer ends scoring.
                puan++;
                tv3.setText("Score: "+puan);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(),Level12.class);
                startActivity(intent);

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry creates a new Level11 with both timers restarted. This instance is finished.
                Intent intent = new Intent(getApplicationContext(),Level11.class);
                startActivity(intent);
                finish();

            }
        });
    }

    public void time2(){
        // Ticks every 700 ms, so the button jumps roughly eleven times in 8 s; these ticks are not
        // aligned with the 1000 ms clock timer.
        countDownTimer2 = new CountDownTimer(timeLeftMilliSeconds2,700) {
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

        timerRunning = true; // not true/false of condition = is it turn on or off
    }

    public void time (){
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

        // A pass needs puan of at least 15; scoring stops when the first timer finishes, whatever
        // the mover is doing.
        if (puan >= target) {

            SharedPreferences.Editor preferenceEditor = preferences.edit();
            // Raises the stored level to 11 on a pass; a higher one stays.
            preferenceEditor.putInt("level",Math.max(level, preferences.getInt("level", 0)));
            preferenceEditor.commit();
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
            titresim.vibrate(100);
        }

    }

    public void updateTimer(){
        int zaman1 = (int) timeLeftMilliSeconds / 1000; //int = (convertion)
        tv1.setText("Time: "+String.valueOf(zaman1));  // returning string = int
    }

    public void updateButton(){

        // Reads the display size in pixels on each tick, so the range follows the current screen
        // dimensions.
        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        int dWidth = size.x;
        int dHeight = size.y;

        Random random = new Random();

        // nextInt(n) returns 0 to n-1, so the top-left corner stays at least 250 pixels from the
        // right edge and 300 from the bottom; for example, a 1080-pixel-wide display gives x from
        // 0 to 829. The bounds must be positive, which needs a display larger than 250 by 300
        // pixels.
        int x = random.nextInt(dWidth - 250);
        int y = random.nextInt(dHeight - 300);

        // setX and setY place the button's left and top edges relative to its parent.
        btn.setX(x);
        btn.setY(y);

    }

    public void stopTimer2(){
        // Ends the random moves; scoring and the pass check are handled by stopTimer alone.
        countDownTimer2.cancel();
        timerRunning2 = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled, so neither updateTimer nor updateButton runs after the
        // activity is destroyed.
        countDownTimer.cancel();
        countDownTimer2.cancel();
    }
}
