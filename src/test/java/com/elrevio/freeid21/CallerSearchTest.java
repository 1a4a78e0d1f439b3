/*
 * Robolectric tests of caller search and the map screen. search() stores a language, opens
 * CallerId, fixes the country picker to GB and presses search. The card then shows a name from
 * that language's list in Utils, the number with the country code and the country name.
 * CountryGeocoder replaces the platform geocoder so that "United Kingdom" resolves to fixed
 * coordinates. openMap checks that these coordinates, the name and the number reach UserLocation
 * as intent extras.
 */
package com.elrevio.freeid21;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallerSearchTest.CountryGeocoder.class)
public class CallerSearchTest {

    /** The host's geocoder: it finds the United Kingdom only. */
    @Implements(Geocoder.class)
    public static class CountryGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Any other name gets an empty list, so only the exact country name resolves.
            if (!name.equals("United Kingdom")) return Collections.emptyList();
            Address address = new Address(Locale.UK);
            // These doubles later reach the intent as the strings "51.5" and "-0.125".
            address.setLatitude(51.5);
            address.setLongitude(-0.125);
            return Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private CallerId search(String language, String number) {
        // The language is committed before the screen is set up so that onCreate reads it. The
        // country is fixed after creation and before the click.
        app.getSharedPreferences("Languages", 0).edit().putString("Languages", language).commit();
        CallerId screen = Robolectric.setupActivity(CallerId.class);
        ((CountryCodePicker) screen.findViewById(R.id.ccp)).setCountryForNameCode("GB");
        ((EditText) screen.findViewById(R.id.searchHere)).setText(number);
        screen.findViewById(R.id.searchButton).performClick();
        return screen;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsNameNumberAndCountry() {
        CallerId screen = search("ar", "2071234567");
        // Any entry of Utils.arabicName passes, since the test checks membership only.
        assertTrue(Arrays.asList(Utils.arabicName).contains(text(screen, R.id.name)));
        // "2071234567" with GB selected is shown as "+44" followed by the digits.
        assertEquals("+442071234567", text(screen, R.id.contact));
        assertEquals("United Kingdom", text(screen, R.id.address));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.searchLayout).getVisibility());
    }

    @Test
    public void namesComeFromTheLanguagesList() {
        assertTrue(Arrays.asList(Utils.frenchName).contains(text(search("fr", "2071234567"), R.id.name)));
        assertTrue(Arrays.asList(Utils.englishName).contains(text(search("en", "2071234567"), R.id.name)));
    }

    @Test
    public void emptyNumberShowsErrorAndNoCard() {
        CallerId screen = search("ar", "");
        // The error is the Arabic resource text because the stored language is ar.
        assertEquals("أدخل رقم المتصل", ((EditText) screen.findViewById(R.id.searchHere)).getError().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.searchLayout).getVisibility());
    }

    /** Searches, presses "view on map" and starts the screen that it asks for. */
    private UserLocation openMap() {
        CallerId screen = search("en", "2071234567");
        screen.findViewById(R.id.viewOnMap).performClick();
        // getNextStartedActivity returns the intent without starting the screen, so its extras can
        // be checked first.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserLocation.class.getName(), intent.getComponent().getClassName());
        assertEquals("51.5", intent.getStringExtra("latitude"));
        assertEquals("-0.125", intent.getStringExtra("longitude"));
        assertEquals(text(screen, R.id.name), intent.getStringExtra("name"));
        assertEquals("+442071234567", intent.getStringExtra("Contact"));
        // The map screen is started from the captured intent so that it receives the same extras.
        return Robolectric.buildActivity(UserLocation.class, intent).setup().get();
    }

    @Test
    public void mapShowsTheCallerAtTheCountry() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setTime(1);
        // Makes this Location the provider's last known location, which the map screen reads after
        // the permission check.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        UserLocation map = openMap();
        // Idling runs the posted map and location callbacks before the fragment's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) map.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
        String name = map.getIntent().getStringExtra("name");
        // The marker carries the caller's name and number at the geocoded coordinates, and the
        // camera centres there at zoom 15.
        assertEquals("Marker: " + name + " (+442071234567) @ 51.5, -0.125\nCamera: 51.5, -0.125, zoom 15.0", shown);
    }

    @Test
    public void mapWithoutLastLocationSaysFailed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is granted but no location was simulated, so no last location exists.
        openMap();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapWithoutPermissionAsksForIt() {
        ShadowActivity.PermissionsRequest request = shadowOf(openMap()).getLastRequestedPermission();
        // Without the permission the map screen asks for fine location under request code 101.
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
    }
}
