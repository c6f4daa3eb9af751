/*
 * Plays one timed round of each of the fifty levels under Robolectric and checks both outcomes.
 * The constructor picks the view ids the level binds. play builds the level, reads its target from
 * the screen, taps that many times minus tapsShort, and idles the main looper until the countdown
 * has judged the score. The tests then check saved progress, view alpha and enabled state,
 * vibration time, and which activity a button starts. Each level n runs all three tests.
 */
package com.selvavik.meminokumus.touchgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * One round of every level, Level1 to Level50: reaching the target passes, one tap short fails.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelRoundTest {

    /**
     * The name pattern labels each run by its level, so a failing run reads as, for example,
     * Level20.
     */
    @Parameters(name = "Level{0}")
    public static List<Object[]> levels() {
        List<Object[]> levels = new ArrayList<>();
        for (int n = 1; n <= 50; n++) {
            levels.add(new Object[] {n});
        }
        return levels;
    }

    private final int n;
    // tap, next, retry, target, score, failure and success, as the level binds them
    private final int[] ids;

    public LevelRoundTest(int n) {
        this.n = n;
        // Levels 1, 3, 4 and 6 to 10 get their own ids. Every other level uses the default set,
        // which matches what Level2 and Level19 to Level22 bind.
        switch (n) {
            case 1: ids = new int[] {R.id.button2, R.id.button3, R.id.button46, R.id.textView2, R.id.textView3, R.id.textView54, R.id.textView32}; break;
            case 3: ids = new int[] {R.id.button8, R.id.button9, R.id.button4, R.id.textView10, R.id.textView11, R.id.textView4, R.id.textView16}; break;
            case 4: ids = new int[] {R.id.button11, R.id.button12, R.id.button10, R.id.textView14, R.id.textView15, R.id.textView12, R.id.textView20}; break;
            case 6: ids = new int[] {R.id.button19, R.id.button18, R.id.button6, R.id.textView29, R.id.textView30, R.id.textView59, R.id.textView58}; break;
            case 7: ids = new int[] {R.id.button21, R.id.button22, R.id.button13, R.id.textView35, R.id.textView36, R.id.textView60, R.id.textView61}; break;
            case 8: ids = new int[] {R.id.button24, R.id.button25, R.id.button16, R.id.textView40, R.id.textView41, R.id.textView63, R.id.textView62}; break;
            case 9: ids = new int[] {R.id.button27, R.id.button28, R.id.button49, R.id.textView45, R.id.textView46, R.id.textView65, R.id.textView64}; break;
            case 10: ids = new int[] {R.id.button30, R.id.button31, R.id.button50, R.id.textView50, R.id.textView51, R.id.textView67, R.id.textView66}; break;
            default: ids = new int[] {R.id.button14, R.id.button15, R.id.button47, R.id.textView18, R.id.textView19, R.id.textView55, R.id.textView57};
        }
    }

    private Activity play(int tapsShort) throws Exception {
        // The class is looked up by name, so LevelN must exist in this package and extend
        // Activity, or the lookup or asSubclass throws.
        Class<? extends Activity> level = Class.forName(getClass().getPackage().getName() + ".Level" + n).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(level).setup().get();
        String targetText = ((TextView) activity.findViewById(ids[3])).getText().toString();
        // The target is parsed from the label, so "Target: 23" gives 23, and play(1) then taps 22
        // times.
        int target = Integer.parseInt(targetText.substring("Target: ".length()));
        Button tap = activity.findViewById(ids[0]);
        for (int i = 0; i < target - tapsShort; i++) {
            tap.performClick();
        }
        assertEquals("Score: " + (target - tapsShort), ((TextView) activity.findViewById(ids[4])).getText().toString());
        // Thirty seconds is longer than the 3000 to 10000 ms countdowns of Level2 and Level19 to
        // Level22, so onFinish has run before the checks that follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(tap.isEnabled());
        return activity;
    }

    private String opened(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Returns the class name from the intent that the click started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private long vibrated() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Total vibration time: 0 when nothing vibrated, 100 after one failed round.
        return shadowOf(vibrator).getMilliseconds();
    }

    @Test
    public void reachingTheTargetSavesTheLevelAndOpensTheNext() throws Exception {
        Activity activity = play(0);
        // With nothing saved, Math.max(n, 0) stores n.
        assertEquals(n, preferences().getInt("level", 0));
        assertEquals(1f, activity.findViewById(ids[6]).getAlpha(), 0f);
        assertEquals(0f, activity.findViewById(ids[5]).getAlpha(), 0f);
        assertFalse(activity.findViewById(ids[2]).isEnabled());
        assertEquals(0, vibrated());
        assertTrue(activity.findViewById(ids[1]).isEnabled());
        // Level50's next button opens Bitis rather than a Level51.
        String next = n == 50 ? Bitis.class.getName() : getClass().getPackage().getName() + ".Level" + (n + 1);
        assertEquals(next, opened(activity, ids[1]));
    }

    @Test
    public void replayingAPassedLevelKeepsTheHigherProgress() throws Exception {
        // With 50 already saved, the level's Math.max keeps 50 instead of lowering it to n.
        preferences().edit().putInt("level", 50).commit();
        play(0);
        assertEquals(50, preferences().getInt("level", 0));
    }

    @Test
    public void oneTapShortFailsAndRetriesTheSameLevel() throws Exception {
        Activity activity = play(1);
        // A failed round writes nothing. The key is absent because each test starts with empty
        // preferences.
        assertFalse(preferences().contains("level"));
        assertEquals(1f, activity.findViewById(ids[5]).getAlpha(), 0f);
        assertEquals(0f, activity.findViewById(ids[6]).getAlpha(), 0f);
        assertFalse(activity.findViewById(ids[1]).isEnabled());
        assertEquals(100, vibrated());
        assertTrue(activity.findViewById(ids[2]).isEnabled());
        // Retry starts a fresh instance of the same class, so its score and timer begin again.
        assertEquals(activity.getClass().getName(), opened(activity, ids[2]));
    }
}
