package com.selvavik.meminokumus.touchgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitisTest {

    // The exit button ends the process with System.exit, which would end the test JVM: no test
    // taps it.
    @Test
    public void backButtonOpensTheStartScreen() {
        Bitis bitis = Robolectric.buildActivity(Bitis.class).setup().get();
        bitis.findViewById(R.id.button17).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(bitis).getNextStartedActivity().getComponent().getClassName());
    }
}
