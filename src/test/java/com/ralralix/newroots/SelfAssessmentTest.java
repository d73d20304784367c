/*
 * Runs the self-assessment tool inside MainActivity: answer() opens it from the Staying strong
 * menu, presses one of five level buttons on each pager page in turn, and submits. Tests then read
 * the stored results through DatabaseHelper's ORMLite DAO and check the result screen's score,
 * picture, message and suggestion buttons, and that the graph menu item appears only once two
 * results are stored.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.*;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.j256.ormlite.dao.Dao;
import com.ralralix.newroots.activity.*;
import com.ralralix.newroots.model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SelfAssessmentTest {
    /**
     * A level picks LEVELS[level - 1], so levels run 1 to 5.
     */
    private static final int[] LEVELS = {R.id.btn_option_1, R.id.btn_option_2, R.id.btn_option_3, R.id.btn_option_4, R.id.btn_option_5};

    /** Opens the tool from "Staying strong", presses level 1-5 on each page in turn, then Submit. */
    private static void answer(MainActivity main, int... levels) {
        idle();
        tapRow(main, 4);
        ViewPager pager = top(main).getView().findViewById(R.id.view_pager);
        for (int level : levels) { // pages sit left to right in the pager: the current one is child 0 or 1
            // The loop never calls setCurrentItem, so each level press must itself move the pager
            // to the next page.
            pager.getChildAt(Math.min(pager.getCurrentItem(), 1)).findViewById(LEVELS[level - 1]).performClick();
            idle();
        }
        top(main).getView().findViewById(R.id.tv_submit).performClick();
        idle();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) top(main).getView().findViewById(id)).getText().toString();
    }

    private static int picture(MainActivity main) {
        return shadowOf(((ImageView) top(main).getView().findViewById(R.id.iv_result)).getDrawable()).getCreatedFromResId();
    }

    private static Dao<SelfAssessmentResult, Integer> results(MainActivity main) throws Exception {
        return new DatabaseHelper(main).getSelfAssessmentResultDao();
    }

    @Test
    public void submitOnlyWhenAllAnsweredThenScoreResultAndSuggestions() throws Exception {
        MainActivity main = section(2);
        answer(main, 5, 1, 1, 1, 2);
        // Five answers leave a page unanswered, so submit keeps the tool on top and stores no
        // result.
        assertTrue(top(main) instanceof SelfAssessmentToolFragment);
        assertEquals(0, results(main).countOf());
        main.onBackPressed();

        answer(main, 5, 1, 1, 1, 2, 2); // the first feeling is left out: 2+2+2+4+4
        assertEquals(14, results(main).queryForAll().get(0).getScore());
        assertEquals("Your score: 14", text(main, R.id.tv_score));
        // A score of 14 gives the low graph and message; scoreBands shows 16 and 24 giving medium
        // and 26 giving high.
        assertEquals(R.drawable.low_graph, picture(main));
        assertEquals(main.getString(R.string.low_message), text(main, R.id.tv_message));
        assertNotEquals("", text(main, R.id.tv_proverb));
        // Each suggestion must be one of these three; Relationships opens the hear from other
        // people menu, and the others open screens titled as their buttons.
        List<String> row = Arrays.asList(main.getString(R.string.stay_connected),
                main.getString(R.string.popular_activities), main.getString(R.string.Relationships));
        for (int id : new int[]{R.id.btn_suggestion1, R.id.btn_suggestion2, R.id.btn_suggestion3}) {
            String shown = text(main, id);
            assertTrue(shown, row.contains(shown));
            top(main).getView().findViewById(id).performClick();
            idle();
            assertEquals(shown.equals(row.get(2)) ? main.getString(R.string.hear_from_other_people) : shown, title(main));
            main.onBackPressed();
            idle();
        }
    }

    @Test
    public void scoreBands() {
        MainActivity main = section(2);
        int[][] runs = {{1, 1, 1, 1, 1, 4}, {1, 4, 4, 2, 1, 1}, {1, 5, 5, 1, 1, 1}}; // 16, 24, 26
        int[] pictures = {R.drawable.medium_graph, R.drawable.medium_graph, R.drawable.high_graph};
        for (int i = 0; i < runs.length; i++) {
            answer(main, runs[i]);
            assertEquals(pictures[i], picture(main));
            // Two backs leave the result screen and the tool, so the next answer() taps row 4 on
            // the menu again.
            main.onBackPressed();
            main.onBackPressed();
        }
    }

    @Test
    public void graphItemOnlyWithTwoResultsPlotsEachAndLinksSupport() throws Exception {
        MainActivity main = section(2);
        // With a single stored result, the options menu has no graph item.
        results(main).create(new SelfAssessmentResult(12, new Date()));
        tapRow(main, 4);
        RoboMenu menu = new RoboMenu(main);
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertNull(menu.findItem(R.id.graph));
        main.onBackPressed();
        idle();
        results(main).create(new SelfAssessmentResult(30, new Date()));
        tapRow(main, 4);
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertTrue(menu.findItem(R.id.graph).isVisible());
        // Selecting the graph plots one point per result in the order stored, 12 then 30.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.graph));
        idle();
        LineChart chart = top(main).getView().findViewById(R.id.chart);
        List<Entry> points = chart.getData().getDataSets().get(0).getEntries();
        assertEquals(2, points.size());
        assertEquals(12f, points.get(0).getY(), 0);
        assertEquals(30f, points.get(1).getY(), 0);

        top(main).getView().findViewById(R.id.tv_support).performClick();
        next(main, SupportActivity.class);
    }
}
