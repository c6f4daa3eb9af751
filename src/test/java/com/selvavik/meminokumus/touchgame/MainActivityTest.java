/*
 * Checks under Robolectric where the start button leads, given the level saved as "level" in
 * default shared preferences. launch runs the manifest's launcher activity, startOpens clicks the
 * button and reads the started activity's class, and the int overload stores the level before
 * launching, so the new activity reads it.
 */
package com.selvavik.meminokumus.touchgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity as a launcher does. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolving the class from the launch intent keeps the test on whichever activity the
        // manifest marks as launcher.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(main, launcher).setup().get();
    }

    /** The activity that the start button opens. */
    static String startOpens(Activity activity) {
        activity.findViewById(R.id.button).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String startOpens(int saved) throws Exception {
        // commit writes at once, before launch creates the activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("level", saved).commit();
        return startOpens(launch());
    }

    @Test
    public void startOpensTheLevelAfterTheOneSaved() throws Exception {
        assertEquals(Level1.class.getName(), startOpens(launch()));
        // A saved 7 opens Level8, the next level.
        assertEquals(Level8.class.getName(), startOpens(7));
        // A saved 50 leads back to Level1, as no saved value does.
        assertEquals(Level1.class.getName(), startOpens(50));
    }
}
