/*
 * Robolectric tests of the WebPage fragment reached from section 3's first menu row. The first
 * test checks that the row loads its page under its title. The second feeds fake link taps:
 * tapLink sets the hit-test result the WebView reports, then sends a finger-up. The assertions
 * show that the URL fragment after '#' picks a screen to open. Links with no fragment or an
 * unknown fragment keep the page and start nothing.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.ralralix.newroots.activity.MainActivity;
import com.ralralix.newroots.activity.SupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static WebView web(MainActivity main) {
        // The cast throws ClassCastException when the top fragment is not a WebPage.
        return ((WebPage) top(main)).getWebView();
    }

    /** Lifts a finger off a link (or off no link, when href is null) on the page shown. */
    private static void tapLink(MainActivity main, String href) {
        WebView view = web(main);
        // A tap on no link reports UNKNOWN_TYPE with a null extra; a link reports SRC_ANCHOR_TYPE
        // with its href.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(
                href == null ? WebView.HitTestResult.UNKNOWN_TYPE : WebView.HitTestResult.SRC_ANCHOR_TYPE, href));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    @Test
    public void menuRowLoadsItsPageUnderItsTitle() {
        MainActivity main = section(3);
        tapRow(main, 1);
        assertEquals(main.getString(R.string.staying_smart), title(main));
        assertEquals("https://www.scamwatch.gov.au/", shadowOf(web(main)).getLastLoadedUrl());
    }

    @Test
    public void linkFragmentsOpenTheirScreens() throws Exception {
        forgetFileProviderRoots();
        MainActivity main = section(3);
        tapRow(main, 1);
        String page = main.getString(R.string.staying_smart);
        tapLink(main, null);
        // The host and path are ignored by these checks; only the fragment after '#' changes the
        // outcome.
        tapLink(main, "https://example.org/page#nowhere");
        tapLink(main, "https://example.org/page");
        assertTrue(top(main) instanceof WebPage);
        assertEquals(page, title(main));
        assertNull(shadowOf(main).getNextStartedActivity());

        tapLink(main, "https://example.org/page#Checklist");
        // #Checklist pushes the checklist tool fragment under its own title.
        assertEquals(ChecklistToolFragment.class, top(main).getClass());
        assertEquals(main.getString(R.string.checklist_tool), title(main));
        main.onBackPressed();
        idle();

        // #facilities loads a maps search in a new web page titled for low cost sports facilities.
        tapLink(main, "https://example.org/page#facilities");
        assertEquals(main.getString(R.string.low_cost_sports_facilities), title(main));
        assertEquals("https://www.google.com/maps/search/low+cost+gym+near+me",
                shadowOf(web(main)).getLastLoadedUrl());
        main.onBackPressed();
        idle();

        tapLink(main, "https://example.org/page#support");
        // #support starts SupportActivity, while #family below starts a chooser wrapping a view of
        // the your_family.pdf file.
        assertEquals(SupportActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapLink(main, "https://example.org/page#family");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(view.getData().getPath().endsWith("your_family.pdf"));
    }
}
