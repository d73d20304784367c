/*
 * Robolectric tests of the budget tool, which is row 5 of Useful tools. The tests add entries
 * through AddBudgetActivity, with its number parsing and date picker. They check the two-week
 * periods built from stored entries, and a period's tabs: an expenses bar chart with a list, and a
 * savings pie against the income set in EditIncomeActivity. Entries are either written straight
 * through the Budget DAO or entered through the form. Assertions read back the DAO and the
 * rendered views.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.j256.ormlite.dao.Dao;
import com.ralralix.newroots.activity.AddBudgetActivity;
import com.ralralix.newroots.activity.EditIncomeActivity;
import com.ralralix.newroots.activity.MainActivity;
import com.ralralix.newroots.model.Budget;
import com.ralralix.newroots.model.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BudgetTest {

    private static Dao<Budget, Integer> budgets() throws Exception {
        // Each call opens a new helper on the application context; the tests rely on it reading
        // the same rows the screens write.
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getBudgetDao();
    }

    private static AddBudgetActivity addEntry(MainActivity main) {
        // The floating button on the budget screen starts AddBudgetActivity; next then builds that
        // activity from the intent that was asked for.
        top(main).getView().findViewById(R.id.fab).performClick();
        return next(main, AddBudgetActivity.class);
    }

    /** The texts of a layout's rows, a nested row's texts joined by a space. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // Example: a row holding the TextViews "29 Jun 2024" and "$5.00" becomes "29 Jun 2024
            // $5.00".
            out.add(child instanceof TextView ? ((TextView) child).getText().toString() : String.join(" ", texts(child)));
        }
        return out;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The period screen's page of this type, as its tabs' pager holds it. */
    private static View page(MainActivity main, Class<? extends Fragment> type) {
        // get() throws NoSuchElementException if the pager has not created a page of this type
        // yet.
        return top(main).getChildFragmentManager().getFragments().stream().filter(type::isInstance)
                .findFirst().get().getView();
    }

    private static List<String> periods(MainActivity main) {
        return texts(top(main).getView().findViewById(R.id.lnl_periods));
    }

    @Test
    public void entryCountsEmptyFieldsZeroOnTodayOrThePickedDate() throws Exception {
        MainActivity main = usefulTool(5);
        AddBudgetActivity add = addEntry(main);
        ((TextView) add.findViewById(R.id.edt_rent)).setText("120.5");
        // Only rent is filled in. The other four amounts are saved as 0, and the date defaults to
        // today in "dd MMM yyyy".
        add.findViewById(R.id.tv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Budget saved = budgets().queryForAll().get(0);
        assertEquals(120.5f, saved.getRent(), 0f);
        assertEquals(0f, saved.getFood() + saved.getBills() + saved.getTransport() + saved.getOther(), 0f);
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), saved.getDate());

        add = addEntry(main);
        ((TextView) add.findViewById(R.id.edt_food)).setText(".");
        add.findViewById(R.id.tv_save).performClick();
        assertFalse(add.isFinishing());
        assertEquals(1, budgets().countOf());
        add.finish();

        add = addEntry(main);
        // Focusing the date field opens the picker. Its month is zero-based, so 5 is June and the
        // saved date becomes "03 Jun 2024".
        add.findViewById(R.id.edt_date).requestFocus();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 5, 3);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("03 Jun 2024", budgets().queryForAll().get(1).getDate());
    }

    @Test
    public void periodsRunFromTheEarliestEntryThroughTheLastAndEachOpensItsOwn() throws Exception {
        budgets().create(new Budget(0, 0, 0, 0, 5, "29 Jun 2024"));
        budgets().create(new Budget(0, 0, 0, 0, 8, "01 Jun 2024"));
        MainActivity main = usefulTool(5);
        // Periods start at the earliest entry and step 14 days: 1 Jun, 15 Jun, 29 Jun, and so on
        // until one covers the last entry. The 29 Jun entry falls on the shared boundary and
        // belongs to the third period.
        assertEquals(List.of("1 June - 15 June", "15 June - 29 June", "29 June - 13 July"), periods(main));
        // Each pair holds a child index in the periods list and the one expense row that period
        // should show.
        Object[][] opened = {{2, "29 Jun 2024 $5.00"}, {0, "1 Jun 2024 $8.00"}}; // one period, back, another
        for (Object[] period : opened) {
            ((ViewGroup) top(main).getView().findViewById(R.id.lnl_periods)).getChildAt((int) period[0]).performClick();
            idle();
            assertEquals(List.of(period[1]), texts(page(main, BudgetToolExpensesFragment.class).findViewById(R.id.lnl_expenses)));
            // Back pops the period screen. The check that no expenses page remains makes sure the
            // next click builds a fresh one.
            main.onBackPressed();
            idle();
            assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(BudgetToolExpensesFragment.class::isInstance));
        }
    }

    @Test
    public void periodsSpanEntriesAndTabsShowTheFirstWindowAgainstIncome() throws Exception {
        // Rent 400 and food 200 on 1 Jun, bills 50 on 14 Jun, then 999 on 15 Jun and 7 on 20 Jun.
        // The last two lie past the first window's end, which excludes its end date.
        budgets().create(new Budget(400, 0, 200, 0, 0, "01 Jun 2024"));
        budgets().create(new Budget(0, 50, 0, 0, 0, "14 Jun 2024"));
        budgets().create(new Budget(0, 0, 0, 0, 999, "15 Jun 2024"));
        budgets().create(new Budget(0, 0, 0, 7, 0, "20 Jun 2024"));
        MainActivity main = usefulTool(5);
        top(main).getView().findViewById(R.id.im_settings).performClick();
        EditIncomeActivity income = next(main, EditIncomeActivity.class);
        ((TextView) income.findViewById(R.id.edt_income)).setText("500");
        ((TextView) income.findViewById(R.id.edt_savings_goal)).setText("100");
        income.findViewById(R.id.tv_save).performClick();
        assertTrue(income.isFinishing());
        Locale before = Locale.getDefault();
        // Reopened under a comma locale, the stored 500 must still show as "500.00", and saving it
        // unchanged must still succeed.
        Locale.setDefault(Locale.GERMANY); // reopened and saved where the decimal mark is a comma
        try {
            top(main).getView().findViewById(R.id.im_settings).performClick();
            income = next(main, EditIncomeActivity.class);
            assertEquals("500.00", text(income.getWindow().getDecorView(), R.id.edt_income));
            income.findViewById(R.id.tv_save).performClick();
            assertTrue(income.isFinishing());
        } finally {
            Locale.setDefault(before);
        }
        ViewGroup periods = top(main).getView().findViewById(R.id.lnl_periods);
        // The 20 Jun entry lies within 15–29 June, so two periods are enough.
        assertEquals(List.of("1 June - 15 June", "15 June - 29 June"), texts(periods));
        periods.getChildAt(0).performClick();
        idle();
        assertTrue(top(main) instanceof BudgetToolContainerFragment);

        View expenses = page(main, BudgetToolExpensesFragment.class);
        List<String> bars = new ArrayList<>();
        ((BarChart) expenses.findViewById(R.id.chart)).getData().getDataSets()
                .forEach(set -> bars.add(set.getLabel() + "=" + set.getEntries().get(0).getY()));
        // Bars are per category for the first window only: 400 rent, 200 food, 50 bills. The 999
        // and 7 from the later dates are left out.
        assertEquals(List.of("Rent=400.0", "Food=200.0", "Bills=50.0", "Transport=0.0", "Other=0.0"), bars);
        // One row per entry, newest first, with no leading zero on the day. 1 Jun sums 400 + 200 =
        // 600, and the total is 600 + 50 = 650.
        assertEquals(List.of("14 Jun 2024 $50.00", "1 Jun 2024 $600.00"), texts(expenses.findViewById(R.id.lnl_expenses)));
        assertEquals("Total expenses: $650.00", text(expenses, R.id.total_expenses));

        View savings = page(main, BudgetToolSavingsFragment.class);
        List<Float> slices = new ArrayList<>();
        ((PieChart) savings.findViewById(R.id.chart)).getData().getDataSet().getEntries().forEach(e -> slices.add(e.getY()));
        // The slices are expenses 650 and then income 500. Since 500 − 650 is negative, savings
        // show as $0.00.
        assertEquals(List.of(650f, 500f), slices);
        assertEquals("Savings: $0.00", text(savings, R.id.tv_savings));
        assertEquals("Your savings goal is $100.00", text(savings, R.id.tv_savings_goal));
    }
}
