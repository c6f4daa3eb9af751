package com.selvavik.meminokumus.touchgame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

/**
 * Start screen: the start button opens the level after the highest one passed, which the levels
 * save under "level". With nothing saved, or once Level50 has been passed, it opens Level1.
 */
public class MainActivity extends Activity {
    Button btn;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btn = (Button) findViewById(R.id.button);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Level50 is the last level, so 50 saved starts over at Level1.
                int next = preferences.getInt("level", 0) % 50 + 1;
                Intent intent = new Intent();
                intent.setClassName(getApplicationContext(), getPackageName() + ".Level" + next);
                startActivity(intent);
            }
        });
    }
}
