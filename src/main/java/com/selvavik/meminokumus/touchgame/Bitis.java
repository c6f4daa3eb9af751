/*
 * Shows the bitis layout with two buttons: button17 starts MainActivity, and button33 sends the
 * task to the back and then ends the app's own process.
 */
package com.selvavik.meminokumus.touchgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

public class Bitis extends Activity {
    Button btn17, ext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bitis);

        btn17 = (Button) findViewById(R.id.button17);
        ext = (Button) findViewById(R.id.button33);

        btn17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            }
        });

        ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The task is moved to the background first, and then the current process is
                // killed; System.exit(1) follows as a last exit with a nonzero status.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);

            }
        });

    }
}
