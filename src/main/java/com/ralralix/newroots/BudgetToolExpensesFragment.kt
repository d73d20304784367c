/*
 * Shows a bar chart and a list of the budget entries dated within fourteen days of periodStart,
 * with a total, and opens a screen to add more. onCreateView binds the views and styles the chart.
 * loadData runs on every onStart and onResume: it reads all Budget rows through DatabaseHelper,
 * filters them by date, rebuilds the list rows and replaces the chart data. periodStart comes from
 * the parent that creates the page and survives recreation through the saved state bundle, and
 * while it is null nothing is loaded.
 */
package com.ralralix.newroots

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.ralralix.newroots.activity.AddBudgetActivity
import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.model.Budget
import com.ralralix.newroots.model.DatabaseHelper

import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Date

class BudgetToolExpensesFragment : Fragment() {
    var chart: BarChart? = null
    var main: LinearLayout? = null
    var expensesContainer: LinearLayout? = null
    var totalExpenses: TextView? = null
    var periodStart: Date? = null
    /**
     * Holds only the entries that passed the date filter in the latest loadData, and it is
     * replaced on each load.
     */
    var budgetItems: MutableList<Budget> = emptyList<Budget>().toMutableList()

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
        val view = inflater.inflate(R.layout.fragment_budget_tool_expenses, container, false)
        chart = view.findViewById(R.id.chart)
        main = view.findViewById(R.id.lnl_main)
        expensesContainer = view.findViewById(R.id.lnl_expenses)
        totalExpenses = view.findViewById(R.id.total_expenses)

        chart?.description?.isEnabled = false
        chart?.axisLeft?.isEnabled = false
        chart?.axisRight?.isEnabled = false
        chart?.xAxis?.isEnabled = false
        chart?.legend?.textSize = 14f
        chart?.legend?.xEntrySpace = 16f

        view.findViewById<View>(R.id.tv_add_expenses).setOnClickListener {
            openAddExpenses()
        }

        return view
    }

    /**
     * Loading here and again in onResume reads the data twice when the fragment starts, and again
     * each time it returns to the foreground, such as after the add screen closes.
     */
    override fun onStart() {
        super.onStart()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    fun openAddExpenses() {
        val intent = Intent(context, AddBudgetActivity::class.java)
        // This fragment never reads the result for request code 250; new entries show up because
        // onResume reloads when the add screen finishes.
        startActivityForResult(intent, 250)
    }

    fun loadData() {
        if (periodStart != null) {
            val helper = DatabaseHelper(activity)

            // Starting from a fresh list keeps entries from an earlier load out of the totals.
            budgetItems = emptyList<Budget>().toMutableList()

            try {
                val dao = helper.budgetDao
                val items = dao.queryForAll()
                // Reversing the query result reverses the order in which the list rows are added.
                items.reverse()
                val dateFormat = SimpleDateFormat("dd MMM yyyy")
                // This is 86,400,000 milliseconds, and the window below is 14 of these.
                val millisecondsPerDay: Long = 1000 * 60 * 60 * 24

                for (budgetItem in items) {
                    val date = dateFormat.parse(budgetItem.date)!!
                    val periodDiff = date.time - periodStart!!.time

                    // Keeps entries dated from periodStart up to, but not including, fourteen days
                    // later. With periodStart at midnight on 1 Mar 2018, an entry dated 14 Mar
                    // 2018 (13 days on) is kept and one dated 15 Mar 2018 (exactly 14 days on) is
                    // not. Earlier dates give a negative difference and are dropped.
                    if (periodDiff >= 0 && periodDiff < (14 * millisecondsPerDay)) {
                        budgetItems.add(budgetItem)
                    }
                }

                val rentEntries = mutableListOf<BarEntry>()
                val foodEntries = mutableListOf<BarEntry>()
                val billsEntries = mutableListOf<BarEntry>()
                val transportEntries = mutableListOf<BarEntry>()
                val otherEntries = mutableListOf<BarEntry>()

                // Running sums per category, in the order rent, food, bills, transport, other,
                // which is also the x position of each bar below.
                val expenses = floatArrayOf(0f, 0f, 0f, 0f, 0f)

                // Remove all previous items
                expensesContainer?.removeAllViews()

                for (budgetItem in budgetItems) {
                    expenses[0] += budgetItem.rent
                    expenses[1] += budgetItem.food
                    expenses[2] += budgetItem.bills
                    expenses[3] += budgetItem.transport
                    expenses[4] += budgetItem.other

                    val linearLayout = LinearLayout(activity)
                    linearLayout.orientation = LinearLayout.VERTICAL
                    // Gives 16 dp of padding left and right and 8 dp top and bottom, converted to
                    // pixels for setPadding.
                    linearLayout.setPadding(MainActivity.convertDpToPixel(16f).toInt(), MainActivity.convertDpToPixel(8f).toInt(), MainActivity.convertDpToPixel(16f).toInt(), MainActivity.convertDpToPixel(8f).toInt())
                    linearLayout.setBackgroundColor(resources.getColor(R.color.white))

                    val expenseDate = dateFormat.parse(budgetItem.date)

                    // This format drops the leading zero, so a stored "05 Mar 2018" shows as "5
                    // Mar 2018".
                    val simpleDateFormat = SimpleDateFormat("d MMM yyyy")
                    val dateLabel = TextView(activity)
                    dateLabel.textSize = 16f
                    dateLabel.text = simpleDateFormat.format(expenseDate)

                    // Each row shows that entry's own total across the five categories; for
                    // example, rent 500 plus food 80 plus bills 20 shows as "$600.00".
                    val expenseAmount = budgetItem.rent + budgetItem.food + budgetItem.bills + budgetItem.transport + budgetItem.other

                    val amountLabel = TextView(activity)
                    amountLabel.textSize = 12f
                    amountLabel.text = String.format("$%.2f", expenseAmount)

                    linearLayout.addView(dateLabel)
                    linearLayout.addView(amountLabel)

                    expensesContainer?.addView(linearLayout)
                }

                // Each category is a separate one-bar data set, so it gets its own color and
                // legend label.
                val rent = BarEntry(0f, expenses[0])
                val food = BarEntry(1f, expenses[1])
                val bills = BarEntry(2f, expenses[2])
                val transport = BarEntry(3f, expenses[3])
                val other = BarEntry(4f, expenses[4])

                rentEntries.add(rent)
                foodEntries.add(food)
                billsEntries.add(bills)
                transportEntries.add(transport)
                otherEntries.add(other)

                val rentSet = BarDataSet(rentEntries, resources.getString(R.string.Rent))
                rentSet.color = resources.getColor(R.color.red)

                val foodSet = BarDataSet(foodEntries, resources.getString(R.string.Food))
                foodSet.color = resources.getColor(R.color.colorAccent)

                val billsSet = BarDataSet(billsEntries, resources.getString(R.string.Bills))
                billsSet.color = resources.getColor(android.R.color.holo_orange_light)

                val transportSet = BarDataSet(transportEntries, resources.getString(R.string.Transport))
                transportSet.color = resources.getColor(R.color.blue_light)

                val otherSet = BarDataSet(otherEntries, resources.getString(R.string.Other))
                otherSet.color = resources.getColor(android.R.color.holo_purple)

                val data = BarData(rentSet, foodSet, billsSet, transportSet, otherSet)

                data.setValueTextSize(13f)
                // Bar labels use the same dollar format as the list, so 80.5 reads "$80.50".
                data.setValueFormatter { value, entry, dataSetIndex, viewPortHandler -> String.format("$%.2f", value) }

                chart?.data = data

                // Grand total for the period, equal to the sum of all the row amounts.
                val total = expenses[0] + expenses[1] + expenses[2] + expenses[3] + expenses[4]
                totalExpenses?.text = String.format(resources.getString(R.string.total_expenses) + ": $%.2f", total)
            } catch (e: SQLException) {
                e.printStackTrace()
            } finally {
                helper.close()
            }
        }
    }

}
