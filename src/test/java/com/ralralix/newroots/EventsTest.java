/*
 * Checks the two events rows reached from the popular activities menu. With coarse location
 * granted and a last known network fix, tapping either row looks up the fix's address off the main
 * thread and opens a web page for that state's events. Without the permission, or without a fix,
 * the title stays on the menu. A Geocoder shadow installed for the whole class answers every
 * lookup with an NSW address and records the thread it ran on in a shared static field;
 * awaitLookup polls that field, checks it and clears it before the next tap.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.ralralix.newroots.activity.MainActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EventsTest.NswGeocoder.class)
public class EventsTest {

    /** Every Geocoder the app makes places any fix in NSW (ShadowGeocoder answers per instance). */
    @Implements(Geocoder.class)
    public static class NswGeocoder {
        /**
         * Written by the lookup thread and read by the test thread, hence volatile; null means no
         * lookup has run since awaitLookup last cleared it.
         */
        static volatile Thread lookup;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The calling thread is recorded before answering so awaitLookup can show the lookup
            // left the test's thread; the coordinates and maxResults are ignored and one address
            // is always returned.
            lookup = Thread.currentThread();
            Address address = new Address(Locale.US);
            address.setAdminArea("NSW");
            return Collections.singletonList(address);
        }
    }

    /**
     * The tests go on to tap rows 6 and 7 of the menu this opens; the second test confirms its
     * title is the popular activities string.
     */
    private static MainActivity popularActivities() {
        MainActivity main = section(1);
        tapRow(main, 3);
        return main;
    }

    private static void permitCoarseLocation(MainActivity main) {
        // Granted on the application's shadow, so the app's permission check sees coarse location
        // as held while fine location stays ungranted.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Sets (or with null clears) the network provider's last known location. */
    private static void lastKnown(MainActivity main, Location location) {
        // Only the network provider is touched, so passing null leaves the app with no fix from
        // that provider.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    private static Location sydney() {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(-33.87);
        location.setLongitude(151.21);
        // Stamped with the current time; the coordinates lie in Sydney, which matches the NSW
        // answer NswGeocoder gives anyway.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The tap's address lookup must leave the main thread; waits for the page it opens. */
    private static void awaitLookup(MainActivity main) throws InterruptedException {
        while (NswGeocoder.lookup == null) Thread.sleep(5);
        // Fails if the geocoder ran on the same thread as the test, which under Robolectric is the
        // main looper thread.
        assertNotSame(Thread.currentThread(), NswGeocoder.lookup);
        // Cleared so the next tap's lookup is detected afresh instead of this one's thread being
        // seen again.
        NswGeocoder.lookup = null;
        // Up to 400 rounds of 5 ms sleep plus a looper idle, about 2 s, so the result posted back
        // from the lookup thread gets run; stops as soon as a WebPage is on top.
        for (int i = 0; i < 400 && !(top(main) instanceof WebPage); i++) {
            Thread.sleep(5);
            idle();
        }
    }

    private static String loadedUrl(MainActivity main) {
        // Casts whatever is on top, so it is only called after awaitLookup has seen a WebPage.
        return shadowOf(((WebPage) top(main)).getWebView()).getLastLoadedUrl();
    }

    @Test
    public void eventsRowsOpenTheirStatesEventsPages() throws InterruptedException {
        MainActivity main = popularActivities();
        permitCoarseLocation(main);
        lastKnown(main, sydney());
        tapRow(main, 6);
        awaitLookup(main);
        assertEquals(main.getString(R.string.community_events), title(main));
        // The NSW address selects the City of Sydney search, with one category per row:
        // community-causes for row 6, music for row 7.
        assertEquals("https://whatson.cityofsydney.nsw.gov.au/search/advanced?categories=community-causes",
                loadedUrl(main));
        // Back returns to the events menu, so row 7 is tapped on the same list with the same
        // permission and fix.
        main.onBackPressed();
        idle();
        tapRow(main, 7);
        awaitLookup(main);
        assertEquals(main.getString(R.string.music_events), title(main));
        assertEquals("https://whatson.cityofsydney.nsw.gov.au/search/advanced?categories=music",
                loadedUrl(main));
    }

    @Test
    public void eventsOpenNothingWithoutPermissionOrFix() {
        MainActivity main = popularActivities();
        String title = main.getString(R.string.popular_activities);
        // A fix without permission opens nothing, and below permission without a fix opens nothing
        // either, so both are needed.
        lastKnown(main, sydney());
        tapRow(main, 6);
        assertEquals(title, title(main));
        tapRow(main, 7);
        assertEquals(title, title(main));
        permitCoarseLocation(main);
        lastKnown(main, null);
        tapRow(main, 6);
        assertEquals(title, title(main));
        tapRow(main, 7);
        assertEquals(title, title(main));
        // Row 0 is a text header: its text shows and its image is INVISIBLE, which keeps the space
        // it takes in the layout.
        View header = row(main, 0);
        assertEquals(main.getString(R.string.popular_activities_header),
                ((TextView) header.findViewById(R.id.list_header_text)).getText().toString());
        assertEquals(View.INVISIBLE, header.findViewById(R.id.list_header_image).getVisibility());
    }
}
