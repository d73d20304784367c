/*
 * Exercises the list menus inside MainActivity: rows open submenus, tool screens, videos, a
 * bundled PDF and map searches, and back steps out of them. Each test opens a section, taps rows
 * by index to reach a menu, then checks the fragment on top, the title, and either the row views
 * or the intent the app started. In the menus checked here row 0 is the header, so item rows start
 * at 1.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.ralralix.newroots.activity.MainActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void textRowOpensItsSubmenuAndBackRestoresTitle() {
        MainActivity main = section(1);
        // Compared with a literal string, while the submenu's title is checked against its string
        // resource.
        assertEquals("Connect with people", title(main));
        tapRow(main, 1);
        assertEquals(main.getString(R.string.hear_from_other_people), title(main));
        // A submenu is another listmenu Fragment, unlike the tool screens opened further down.
        assertTrue(top(main) instanceof com.ralralix.newroots.listmenu.Fragment);
        main.onBackPressed();
        idle();
        assertEquals("Connect with people", title(main));
    }

    static int imageRes(View image) {
        // Reads the resource id that Robolectric's drawable shadow recorded when the ImageView's
        // drawable was created.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headerTextImageAndVideoRowsShowTheirViews() {
        MainActivity main = section(2);
        // Row 3 of section 2 is the feeling strong entry; the taps 3, 3, 1 go down to the PMR
        // menu.
        TextView label = row(main, 3).findViewById(R.id.list_item_text);
        assertEquals(main.getString(R.string.feeling_strong), label.getText().toString());
        tapRow(main, 3);
        tapRow(main, 3);
        tapRow(main, 1);
        assertEquals("PMR", title(main));
        View header = row(main, 0);
        // Unlike the text header in EventsTest, this header shows an image and hides its text.
        assertEquals(R.drawable.muscle_relaxation_header, imageRes(header.findViewById(R.id.list_header_image)));
        assertEquals(View.INVISIBLE, header.findViewById(R.id.list_header_text).getVisibility());
        View video = row(main, 1);
        assertTrue(video.findViewById(R.id.youtube_thumbnail) instanceof YouTubeThumbnailView);
        assertNotNull(video.findViewById(R.id.iv_play));
        View image = row(main, 2);
        // An image row is the ImageView itself, so its id and drawable are read from the row view
        // directly.
        assertEquals(R.id.list_item_image, image.getId());
        assertEquals(R.drawable.pmr, imageRes(image));
    }

    @Test
    public void backClosesTheSectionOnlyAtItsRootMenu() {
        // One level down, back pops to the root menu and the activity stays open; at the root,
        // back finishes the activity.
        MainActivity main = section(1);
        tapRow(main, 1);
        main.onBackPressed();
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void toolRowsShowTheirScreensUnderTheirTitles() {
        MainActivity main = section(2);
        // Row 5 of section 2 opens the tools menu, whose rows 1 to 5 open these classes in order
        // under these titles.
        tapRow(main, 5);
        Class<?>[] tools = {ChecklistToolFragment.class, SelfAssessmentToolFragment.class,
                BreatheFragment.class, BubbleWrapFragment.class, BudgetToolFragment.class};
        int[] titles = {R.string.checklist_tool, R.string.self_assessment_tool, R.string.breathe_it,
                R.string.bubble_wrap, R.string.budget_tool};
        for (int i = 0; i < tools.length; i++) {
            tapRow(main, i + 1);
            assertEquals(tools[i], top(main).getClass());
            assertEquals(main.getString(titles[i]), title(main));
            // Back after each tool returns to the tools menu, so the next index is tapped there.
            main.onBackPressed();
            idle();
        }
        // These two screens are opened by calling the activity directly rather than through a row;
        // the graph's title is the Results string.
        main.openStayConnected();
        idle();
        assertEquals(StayConnectedFragment.class, top(main).getClass());
        assertEquals(main.getString(R.string.stay_connected), title(main));
        main.openSelfAssessmentGraph();
        idle();
        assertEquals(SelfAssessmentGraphFragment.class, top(main).getClass());
        assertEquals(main.getString(R.string.Results), title(main));
    }

    @Test
    public void videoRowShowsItsVideoAndPlayOpensIt() {
        MainActivity main = section(1);
        tapRow(main, 1);
        String id = main.getString(R.string.hear_from_others_video_1);
        View video = row(main, 1);
        // The thumbnail carries the id from the string resource, and play opens that id's watch
        // URL as an ACTION_VIEW intent.
        assertEquals(id, ((YouTubeThumbnailView) video.findViewById(R.id.youtube_thumbnail)).getVideoId());
        video.findViewById(R.id.iv_play).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/watch?v=" + id, intent.getDataString());
    }

    @Test
    public void pdfRowHandsTheBundledPdfToAViewer() throws Exception {
        forgetFileProviderRoots();
        MainActivity main = section(0);
        tapRow(main, 1);
        // The PDF goes out in a chooser; the wrapped ACTION_VIEW carries a content URI with read
        // permission granted, so a viewer in another app can open it.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        // Left open: closing a ParcelFileDescriptor stream needs --add-opens java.io on Java 17.
        InputStream shared = main.getContentResolver().openInputStream(uri);
        // The bytes read through the content URI must equal the raw your_family resource, showing
        // the shared file is the bundled PDF unchanged.
        try (InputStream raw = main.getResources().openRawResource(R.raw.your_family)) {
            assertArrayEquals(raw.readAllBytes(), shared.readAllBytes());
        }
    }

    @Test
    public void placesRowOpensAMapSearchForItsTerm() {
        MainActivity main = section(2);
        // Rows 2, 3, 1 of section 2 reach the walking circuits page, which loads a maps search
        // with the term's words joined by "+".
        tapRow(main, 2);
        tapRow(main, 3);
        tapRow(main, 1);
        assertEquals(main.getString(R.string.local_walking_circuits), title(main));
        assertEquals("https://www.google.com/maps/search/walk+near+me",
                shadowOf(((WebPage) top(main)).getWebView()).getLastLoadedUrl());
    }
}
