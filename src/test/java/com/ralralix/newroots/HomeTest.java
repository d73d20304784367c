/*
 * Drives the home screen. Sections 0 to 4 open MainActivity on the matching root menus, the view
 * tagged "5" opens the support screen, and the options menu opens the about link or puts the
 * settings fragment into home's main view. Settings tests change preferences the way their UI does
 * and read them back from the default SharedPreferences, including the language code that a
 * freshly built MainActivity turns into its locale, and check the footer text built from build
 * properties.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.preference.ListPreference;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralralix.newroots.activity.HomeActivity;
import com.ralralix.newroots.activity.MainActivity;
import com.ralralix.newroots.activity.SupportActivity;
import com.ralralix.newroots.listmenu.Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Reduces a menu to the ordered list of its items' name ids, so two separately built menus can
     * be compared with equals.
     */
    private static List<Integer> names(com.ralralix.newroots.listmenu.Menu menu) {
        List<Integer> ids = new ArrayList<>();
        for (Item item : menu.menuItems) ids.add(item.getNameId());
        return ids;
    }

    /** Opens home's options menu, as the action bar builds it, and taps the item at this index. */
    private static void option(HomeActivity home, int index) {
        // The options are inflated into a fresh MenuBuilder; onCreateOptionsMenu must return true,
        // and index 0 is about and 1 is settings as these tests use them.
        MenuBuilder menu = new MenuBuilder(home);
        assertTrue(home.onCreateOptionsMenu(menu));
        // Runs the item's selection as a tap would; idle then executes what that posts, such as a
        // fragment transaction.
        menu.performItemAction(menu.getItem(index), 0);
        idle();
    }

    private static SettingsFragment openSettings(HomeActivity home) {
        option(home, 1);
        // Returns null if nothing is in home_main_view and throws ClassCastException if another
        // fragment is there.
        return (SettingsFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_main_view);
    }

    /** Clicks the rendered row of the settings list whose preference has this key. */
    private static void tapPreference(SettingsFragment settings, String key) {
        // Only rows the RecyclerView has laid out are children, so a key whose row is scrolled out
        // of view is reported as missing.
        RecyclerView list = settings.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // The holder's adapter position is taken as that preference's index on the screen to
            // read its key.
            if (key.equals(settings.getPreferenceScreen().getPreference(holder.getAdapterPosition()).getKey())) {
                holder.itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row for " + key);
    }

    @Test
    public void tilesOpenTheirSectionRootMenusAndSupport() {
        // The array index matches the tag passed to section, 0 to 4, and each built root menu
        // gives the expected title and items.
        com.ralralix.newroots.listmenu.Menu[] roots = {
                com.ralralix.newroots.listmenu.Menu.beginningALifeInAustralia(),
                com.ralralix.newroots.listmenu.Menu.connectWithPeople(),
                com.ralralix.newroots.listmenu.Menu.stayingStrong(),
                com.ralralix.newroots.listmenu.Menu.managingMoney(),
                com.ralralix.newroots.listmenu.Menu.workStudyVolunteer()};
        for (int tag = 0; tag < roots.length; tag++) {
            MainActivity main = section(tag);
            assertEquals(main.getString(roots[tag].titleId), title(main));
            assertEquals(names(roots[tag]),
                    names(((com.ralralix.newroots.listmenu.Fragment) top(main)).getMenu()));
        }
        HomeActivity home = home();
        // The support tile is found by the tag string "5", the one after the five section tags.
        home.findViewById(android.R.id.content).findViewWithTag("5").performClick();
        assertNotNull(next(home, SupportActivity.class));
    }

    @Test
    public void optionsMenuOpensAboutAndSettingsAndBackPopsSettings() {
        HomeActivity home = home();
        option(home, 0);
        // About opens as an ACTION_VIEW intent on the about_url string, leaving the link to
        // whatever handles it.
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(home.getString(R.string.about_url), String.valueOf(about.getData()));

        assertNotNull(openSettings(home));
        assertEquals("Settings", String.valueOf(home.getSupportActionBar().getTitle()));
        home.onBackPressed();
        idle();
        // Back pops settings, leaving home_main_view empty, and the action bar title goes back
        // from "Settings" to "New Roots".
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.home_main_view));
        assertEquals("New Roots", String.valueOf(home.getSupportActionBar().getTitle()));
    }

    @Test
    public void settingsStoreLanguageAndRemindersAndShowFooter() {
        HomeActivity home = home();
        SettingsFragment settings = openSettings(home);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);

        ListPreference language = (ListPreference) settings.findPreference("language");
        // As the list dialog does when the user picks "Arabic".
        int picked = Arrays.asList(language.getEntries()).indexOf("Arabic");
        String arabic = language.getEntryValues()[picked].toString();
        if (language.callChangeListener(arabic)) language.setValue(arabic);
        assertEquals("4", prefs.getString("language", null));
        // The stored code "4" makes a newly built MainActivity use the "ar" locale.
        MainActivity after = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ar", after.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Each click toggles its switch: starting unset, one click stores true, and the third
        // click on stay_connected_reminders stores false again.
        tapPreference(settings, "stay_connected_reminders");
        tapPreference(settings, "self_assessment_reminders");
        assertTrue(prefs.getBoolean("stay_connected_reminders", false));
        assertTrue(prefs.getBoolean("self_assessment_reminders", false));
        tapPreference(settings, "stay_connected_reminders");
        assertFalse(prefs.getBoolean("stay_connected_reminders", true));

        // Manufacturer and model are joined with no space, then " - Android " with the release,
        // then the app name and version.
        TextView footer = settings.getListView().findViewById(R.id.settings_footer_text);
        assertEquals(Build.MANUFACTURER + Build.MODEL + " - Android " + Build.VERSION.RELEASE
                + " - New Roots v1.0", String.valueOf(footer.getText()));
    }
}
