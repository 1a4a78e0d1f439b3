/*
 * Robolectric tests of app start. SplashScreen takes the language from preferences, or from the
 * device locale when none is stored, then stores it and shows the title in it. It then opens
 * LoggedIn and finishes. LoggedIn's three buttons open the caller search, block and contacts
 * screens, and CallerId's back button finishes at once.
 */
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

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsTitleThenOpensHome() throws Exception {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // The first launch on an English device stores and shows English.
        assertEquals("Caller name detector", ((TextView) splash.findViewById(R.id.appNames)).getText().toString());
        // On a first launch with an English default locale, "en" is what gets stored.
        assertEquals("en", splash.getSharedPreferences("Languages", 0).getString("Languages", null));
        Intent next = null;
        // LoggedIn is not started at once, so this polls up to 50 times at 100 ms, about 5 s in
        // all, before failing on a null intent.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(LoggedIn.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void languageComesFromTheStoreElseTheDevice() {
        // The device locale is set to French before any choice is stored, so the splash falls back
        // to it.
        Locale.setDefault(Locale.FRENCH);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        assertEquals("Détecteur de nom de l'appelant", ((TextView) splash.findViewById(R.id.appNames)).getText().toString());
        assertEquals("fr", splash.getSharedPreferences("Languages", 0).getString("Languages", null));

        // A stored choice outlasts a relaunch, whatever the device's language.
        splash.getSharedPreferences("Languages", 0).edit().putString("Languages", "en").commit();
        splash = Robolectric.setupActivity(SplashScreen.class);
        assertEquals("Caller name detector", ((TextView) splash.findViewById(R.id.appNames)).getText().toString());
        assertEquals("en", splash.getSharedPreferences("Languages", 0).getString("Languages", null));
    }

    @Test
    public void homeOpensTheThreeScreens() {
        LoggedIn home = Robolectric.setupActivity(LoggedIn.class);
        int[] buttons = {R.id.callerSearch, R.id.blockNumbers, R.id.contacts};
        Class<?>[] screens = {CallerId.class, BlockNumber.class, ContactNumbers.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes each intent, so each pass sees only the screen its
            // own button started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backLeavesAtOnceWithoutAd() {
        CallerId screen = Robolectric.setupActivity(CallerId.class);
        screen.findViewById(R.id.back).performClick();
        // The screen is finishing right after the click, with nothing shown first.
        assertTrue(screen.isFinishing());
    }
}
