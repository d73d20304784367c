/*
 * Robolectric tests of the support screen, opened from the home screen's view tagged "5". One test
 * checks that each hotline row sends the expected dial or web intent. The other adds a contact
 * through AddContactActivity and checks the row that appears, the call it dials and its deletion
 * from both list and database. contacts reads the app's database through a new DatabaseHelper on
 * the Robolectric application, so counts reflect what the screens saved.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.ralralix.newroots.activity.AddContactActivity;
import com.ralralix.newroots.activity.HomeActivity;
import com.ralralix.newroots.activity.SupportActivity;
import com.ralralix.newroots.model.DatabaseHelper;
import com.ralralix.newroots.model.NewRootContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private static Dao<NewRootContact, Integer> contacts() throws Exception {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getContactDao();
    }

    private static SupportActivity openSupport() {
        HomeActivity home = home();
        // findViewWithTag compares with equals, so the tag must be the string "5", not an integer.
        home.findViewById(android.R.id.content).findViewWithTag("5").performClick();
        return next(home, SupportActivity.class);
    }

    private static Intent click(SupportActivity support, int id) {
        support.findViewById(id).performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // only intents not yet read; null if none.
        return shadowOf(support).getNextStartedActivity();
    }

    /**
     * Returns the add screen so callers can check whether saving finished it.
     */
    private static AddContactActivity add(SupportActivity support, String name, String phone) {
        support.findViewById(R.id.fab).performClick();
        AddContactActivity add = next(support, AddContactActivity.class);
        ((TextView) add.findViewById(R.id.edt_contact_name)).setText(name);
        ((TextView) add.findViewById(R.id.edt_phone_number)).setText(phone);
        add.findViewById(R.id.tv_add).performClick();
        idle();
        return add;
    }

    @Test
    public void hotlinesDialAndLinksOpen() {
        SupportActivity support = openSupport();
        // rows and uris are parallel arrays; the first seven rows expect ACTION_DIAL, while the
        // last opens a web address with ACTION_VIEW, hence i < 7.
        int[] rows = {R.id.lnl_tis, R.id.lnl_after_hours_gp_helpline, R.id.lnl_emergency_medical_assistance,
                R.id.lnl_non_emergencies, R.id.lnl_lifeline, R.id.lnl_beyond_blue_support_service,
                R.id.lnl_mental_health_line, R.id.torture_trauma_support};
        String[] uris = {"tel:141450", "tel:1800022222", "tel:000", "tel:1800022222", "tel:131114",
                "tel:1300224636", "tel:1800011511", "http://www.fasstt.org.au"};
        for (int i = 0; i < rows.length; i++) {
            Intent sent = click(support, rows[i]);
            assertEquals(i < 7 ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, sent.getAction());
            assertEquals(uris[i], sent.getDataString());
        }
    }

    @Test
    public void addedContactIsListedCalledAndDeleted() throws Exception {
        SupportActivity support = openSupport();
        // An empty phone number keeps the add screen open and saves nothing, as the zero count
        // confirms.
        assertFalse(add(support, "Sam", "").isFinishing());
        assertEquals(0, contacts().countOf());
        AddContactActivity add = add(support, "Sam", "0400111222");
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Robolectric does not route the finished activity's result back by itself, so the test
        // hands RESULT_OK to the support screen, which then rebuilds its list.
        shadowOf(support).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        idle();

        ViewGroup list = support.findViewById(R.id.lnl_contacts);
        ContactView row = (ContactView) list.getChildAt(0);
        assertEquals("Sam", ((TextView) row.findViewById(R.id.tv_contact_name)).getText().toString());
        assertEquals(View.GONE, support.findViewById(R.id.tv_tap_to_add).getVisibility());

        // The surface is the SwipeLayout's last child; clicking it asks for confirmation in a
        // dialog titled with the number, and its positive button dials.
        row.swipeLayout.getSurfaceView().performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("0400111222", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0400111222", dial.getDataString());

        // Delete removes the view row and the database row, and brings back the tap-to-add hint.
        row.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, list.getChildCount());
        assertEquals(0, contacts().countOf());
        assertEquals(View.VISIBLE, support.findViewById(R.id.tv_tap_to_add).getVisibility());
    }
}
