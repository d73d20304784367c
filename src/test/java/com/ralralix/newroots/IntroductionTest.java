/*
 * Walks the four-page introduction that a first start of HomeActivity opens: language, location,
 * notifications and about. Each test reaches a page by setting the ViewPager's current item and
 * taking the first attached fragment of the wanted type, then taps a button on it. It then checks
 * what the tap stored in the default SharedPreferences, any permission request made, and which
 * page the pager moved to.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ralralix.newroots.activity.HomeActivity;
import com.ralralix.newroots.activity.IntroductionActivity;
import com.ralralix.newroots.activity.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {

    /**
     * Taken from the application rather than an activity, so the field is usable before intro()
     * builds anything; it is the same store the app writes.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** The introduction as a first start of HomeActivity opens it. */
    private static IntroductionActivity intro() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return next(home, IntroductionActivity.class);
    }

    private static ViewPager pager(IntroductionActivity intro) {
        return intro.findViewById(R.id.view_pager);
    }

    /** Shows page index and returns its fragment. */
    private static <T extends Fragment> T page(IntroductionActivity intro, int index, Class<T> type) {
        // Setting the item makes the pager attach that page's fragment; the search then takes any
        // fragment of the given type, which works because each page here has its own fragment
        // class.
        pager(intro).setCurrentItem(index);
        idle();
        for (Fragment f : intro.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    private static void tap(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void languageButtonsStoreCodeMovePagerAndSetLocale() {
        IntroductionActivity intro = intro();
        // Buttons and codes pair by index, English "1" through Arabic "4"; Arabic is tapped last,
        // which is why the new MainActivity reports "ar".
        int[] buttons = {R.id.btn_english, R.id.btn_farsi, R.id.btn_tamil, R.id.btn_arabic};
        String[] codes = {"1", "2", "3", "4"};
        for (int i = 0; i < buttons.length; i++) {
            // Goes back to page 0 each round, because every language tap moves the pager on to
            // page 1.
            tap(page(intro, 0, LanguageFragment.class), buttons[i]);
            assertEquals(codes[i], prefs.getString("language", null));
            assertEquals(1, pager(intro).getCurrentItem());
        }
        MainActivity after = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ar", after.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void locationAllowAsksBothAndMovesOnWhateverTheAnswer() {
        IntroductionActivity intro = intro();
        tap(page(intro, 1, LocationServicesFragment.class), R.id.btn_allow);
        // Allow requests coarse then fine location together, and the pager stays on page 1 until
        // the answer arrives.
        PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(request.requestedPermissions));
        assertEquals(1, pager(intro).getCurrentItem());

        // Both denied still advances to page 2, so the answer does not gate moving on.
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(2, pager(intro).getCurrentItem());
    }

    @Test
    public void locationAllowMovesStraightOnWhenAlreadyGranted() {
        // With both granted beforehand, no request is made and the pager advances to page 2 at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        IntroductionActivity intro = intro();
        tap(page(intro, 1, LocationServicesFragment.class), R.id.btn_allow);
        assertNull(shadowOf(intro).getLastRequestedPermission());
        assertEquals(2, pager(intro).getCurrentItem());
    }

    @Test
    public void notificationsAllowSwitchesOnRemindersAndMovesOn() {
        IntroductionActivity intro = intro();
        // Allow on page 2 turns on both reminder settings and moves to page 3.
        tap(page(intro, 2, PushNotificationsFragment.class), R.id.btn_allow);
        assertTrue(prefs.getBoolean("stay_connected_reminders", false));
        assertTrue(prefs.getBoolean("self_assessment_reminders", false));
        assertEquals(3, pager(intro).getCurrentItem());
    }

    @Test
    public void continueStoresIntroductionShownAndCloses() {
        IntroductionActivity intro = intro();
        // Continue on the last page stores hasShownIntroduction and finishes the introduction.
        tap(page(intro, 3, AboutNewRootsFragment.class), R.id.btn_continue);
        assertTrue(prefs.getBoolean("hasShownIntroduction", false));
        assertTrue(intro.isFinishing());
    }
}
