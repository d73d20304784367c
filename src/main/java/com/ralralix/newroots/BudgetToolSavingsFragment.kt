/*
 * Shows one two-week period's expenses against income, as a two-slice pie chart and as text
 * totals. loadData keeps the budget rows whose parsed date falls in the half-open span from
 * periodStart to periodStart plus 14 days. It sums their five categories and reads the income and
 * savings goal from the default SharedPreferences. periodStart must be set by the creator, or
 * restored from saved state, before loading. Views are bound in onCreateView, and loading runs on
 * onStart and onResume.
 */
package com.ralralix.newroots

import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.ralralix.newroots.model.Budget
import com.ralralix.newroots.model.DatabaseHelper

import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

class BudgetToolSavingsFragment : Fragment() {
    /**
     * Saved and restored under the key "periodStart". While it is null, loadData does nothing.
     */
    var periodStart: Date? = null
    /**
     * Replaced with a fresh list on every load, so repeated reloads do not double the totals.
     */
    var budgetItems: MutableList<Budget> = arrayListOf()

    var chart: PieChart? = null
    var totalSavings: TextView? = null
    var totalExpenses: TextView? = null
    var expensesText: TextView? = null
    var savingsText: TextView? = null
    var incomeText: TextView? = null
    var savingsGoalText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page restored from saved state gets back the period it showed.
        savedInstanceState?.getSerializable("periodStart")?.let { periodStart = it as Date }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("periodStart", periodStart)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_budget_tool_savings, container, false)

        chart = view.findViewById(R.id.chart)
        totalSavings = view.findViewById(R.id.tv_total_savings)
        totalExpenses = view.findViewById(R.id.tv_total_expenses)
        expensesText = view.findViewById(R.id.tv_expenses)
        savingsText = view.findViewById(R.id.tv_savings)
        incomeText = view.findViewById(R.id.tv_income)
        savingsGoalText = view.findViewById(R.id.tv_savings_goal)
        chart?.description?.isEnabled = false
        // The legend is disabled, so its text size and spacing matter only if it is turned back
        // on.
        chart?.legend?.isEnabled = false
        chart?.legend?.textSize = 14f
        chart?.legend?.xEntrySpace = 16f

        return view
    }

    fun loadData() {
        // With no period there is nothing to filter by, so the views keep their layout defaults.
        if (periodStart == null) return
        val helper = DatabaseHelper(activity)
        budgetItems = arrayListOf()
        try {
            val budgetsFromDB = helper.getBudgetDao().queryForAll()
            Collections.reverse(budgetsFromDB)

            val df = SimpleDateFormat("dd MMM yyyy")
            val twoWeeksInMillis = 1000L * 60 * 60 * 24 * 14

            for (budget in budgetsFromDB) {
                val date = df.parse(budget.date)
                // Start is inclusive and end is exclusive. With periodStart at 1 June 00:00, an
                // entry dated 15 June parses to exactly start plus 14 days and is left out; it
                // belongs to the next period.
                val isInPeriod = date.time - periodStart!!.time >= 0 && date.time - periodStart!!.time < twoWeeksInMillis
                if (isInPeriod) {
                    budgetItems.add(budget)
                }
            }

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Missing keys read as 0, giving $0.00 totals for income or goal until they are set.
            val twoWeekIncome = prefs.getFloat("two_week_income", 0f)
            val savingsGoal = prefs.getFloat("savings_goal", 0f)

            var rent  = 0f
            var food = 0f
            var transportation = 0f
            var bills = 0f
            var other = 0f
            var totalExpenses = 0f

            for (budget in budgetItems) {
                rent += budget.rent
                food += budget.food
                bills += budget.bills
                transportation += budget.transport
                other += budget.other
            }

            // Sum of all five categories, which drives both the chart and the text.
            totalExpenses = rent + food + bills + transportation + other

            val expensesEntry = PieEntry(totalExpenses, resources.getString(R.string.Expenses))
            val incomeEntry = PieEntry(twoWeekIncome, resources.getString(R.string.Income))
            // The slices are sized by raw amounts. With income 1000 and expenses 400, the expenses
            // slice takes 400/1400 of the pie.
            val dataSet = PieDataSet(arrayListOf(expensesEntry, incomeEntry), "")
            dataSet.colors = arrayListOf(resources.getColor(R.color.red), resources.getColor(R.color.colorAccent))
            // A value text size of 0 hides the numbers on the slices.
            dataSet.valueTextSize = 0f
            chart?.data = PieData(dataSet)

            // The "this." prefix is needed because the local totalExpenses hides the field of the
            // same name. Math.max clamps negative results: with income 300 and expenses 450,
            // savings shows $0.00 rather than a negative amount.
            this.totalExpenses?.text = String.format(resources.getString(R.string.Expenses) + ": $%.2f", Math.max(0f, totalExpenses))
            this.totalSavings?.text = String.format(resources.getString(R.string.Savings) + ": $%.2f", Math.max(0f, twoWeekIncome - totalExpenses))
            this.incomeText?.text = String.format(resources.getString(R.string.Income) + ": $%.2f", Math.max(0f, twoWeekIncome))
            this.expensesText?.text = String.format(resources.getString(R.string.Expenses) + ": $%.2f", Math.max(0f, totalExpenses))
            this.savingsText?.text = String.format(resources.getString(R.string.Savings) + ": $%.2f", Math.max(0f, twoWeekIncome - totalExpenses))
            this.savingsGoalText?.text = String.format(resources.getString(R.string.your_savings_goal_is) + " $%.2f", Math.max(0f, savingsGoal))
        } catch (e: SQLException) {
            // Only SQL failures are caught and printed. The helper is closed in the finally block
            // either way.
            e.printStackTrace()
        } finally {
            helper.close()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so the figures reflect entries or income changed on other
        // screens.
        loadData()
    }

    override fun onStart() {
        super.onStart()
        loadData()
    }
}
