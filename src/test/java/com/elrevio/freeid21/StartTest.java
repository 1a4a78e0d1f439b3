package com.elrevio.freeid21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsTitleThenOpensHome() throws Exception {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // SplashScreen stores "ar" on every launch, so the Arabic title shows.
        assertEquals("كشف رقم المتصل", ((TextView) splash.findViewById(R.id.appNames)).getText().toString());
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(LoggedIn.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeOpensTheThreeScreens() {
        LoggedIn home = Robolectric.setupActivity(LoggedIn.class);
        int[] buttons = {R.id.callerSearch, R.id.blockNumbers, R.id.contacts};
        Class<?>[] screens = {CallerId.class, BlockNumber.class, ContactNumbers.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backLeavesAtOnceWithoutAd() {
        CallerId screen = Robolectric.setupActivity(CallerId.class);
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
