/*
 * Robolectric test that opens the app's stay-connected pager screen through the AppDriver helpers
 * and checks what each card does when tapped. Depending on the card, the tap loads a web page,
 * pushes another titled screen, starts a calendar insert or share intent, or does nothing. card
 * finds a card by paging until a page's title matches. tap clicks it, reads the resulting title
 * and steps back to the stay-connected fragment, so the cards can be tapped one after another in a
 * single test.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.ralralix.newroots.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StayConnectedTest {

    /** Pages to the card with this title and returns its touch area, or the card if it has none. */
    private static View card(MainActivity main, int titleId) {
        ViewPager pager = top(main).getView().findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Jumps without smooth scrolling, then idles so the pager attaches pages around the
            // new position; only those attached children are scanned, not every adapter item.
            pager.setCurrentItem(i, false);
            idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c), touch = page.findViewById(R.id.lnl_touch);
                if (main.getString(titleId).equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString())) {
                    // Clicks the page itself when the touch area is not visible; call_a_friend
                    // relies on this, since its touch area is GONE.
                    return touch.getVisibility() == View.VISIBLE ? touch : page;
                }
            }
        }
        // Reached only after every adapter position was shown without any attached page carrying
        // the title.
        throw new AssertionError("no card " + main.getString(titleId));
    }

    private static String tap(MainActivity main, int titleId) {
        card(main, titleId).performClick();
        idle();
        String opened = title(main);
        // Goes back only when the click replaced the stay-connected fragment, so a card that
        // starts another activity or does nothing leaves the stack untouched; the title is read
        // before going back.
        if (!(top(main) instanceof StayConnectedFragment)) main.onBackPressed();
        return opened;
    }

    @Test
    public void eachCardRunsItsOwnAction() {
        MainActivity main = section(1);
        tapRow(main, 2);
        String stayConnected = title(main);
        assertEquals(main.getString(R.string.stay_connected), stayConnected);
        card(main, R.string.improve_your_english).performClick();
        idle();
        // Done by hand rather than through tap, because the WebView must be read while its
        // fragment is still on top.
        assertEquals(main.getString(R.string.study_url), shadowOf((WebView) top(main).getView().findViewById(R.id.web_view)).getLastLoadedUrl());
        main.onBackPressed();
        assertEquals(main.getString(R.string.breathe_it), tap(main, R.string.breathe_deeply));
        assertEquals(main.getString(R.string.outdoor_activities), tap(main, R.string.walk_in_nature));
        assertEquals(View.GONE, card(main, R.string.call_a_friend).findViewById(R.id.lnl_touch).getVisibility());
        assertEquals(stayConnected, tap(main, R.string.call_a_friend));
        // Tapping call_a_friend keeps the same title and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        assertEquals(stayConnected, tap(main, R.string.add_your_own_event));
        Intent insert = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());

        tap(main, R.string.share_this_app);
        // The started intent carries the real send intent in EXTRA_INTENT, so sharing goes through
        // a wrapper such as a chooser.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.about_url)));
    }
}
