/*
 * Lists the two-week budget periods covered by the saved budget entries as tappable rows, starting
 * from the earliest entry's date. Tapping a row pushes a BudgetToolContainerFragment for that
 * period onto the back stack. Adding an expense opens AddBudgetActivity with request code 250, and
 * a successful result rebuilds the list. loadData runs from onCreateView, onStart and onResume,
 * and opens and closes its own DatabaseHelper on every run.
 */
package com.ralralix.newroots

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ralralix.newroots.activity.AddBudgetActivity
import com.ralralix.newroots.activity.EditIncomeActivity
import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.model.DatabaseHelper

import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Date

class BudgetToolFragment : Fragment() {

    var periodContainer: LinearLayout? = null
    var periodList: LinearLayout? = null
    var periodStarts: MutableList<Date> = arrayListOf()

    /**
     * Request code 250 must match the check in onActivityResult, so changing one means changing
     * the other.
     */
    fun addExpense() {
        startActivityForResult(Intent(context, AddBudgetActivity::class.java), 250)
    }

    fun didClickFab() {
        addExpense()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_budget_tool, container, false)

        // Both layouts must be bound before loadData runs, because loadData reaches them through
        // safe calls and would skip them while they are null.
        periodContainer = view.findViewById(R.id.lnl_period_container)
        periodList = view.findViewById(R.id.lnl_periods)

        loadData()

        view.findViewById<View>(R.id.tv_add_expenses).setOnClickListener {
            addExpense()
        }
        view.findViewById<View>(R.id.im_settings).setOnClickListener {
            showIncomeSettings()
        }
        view.findViewById<View>(R.id.fab).setOnClickListener {
            addExpense()
        }

        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled return from the add screen leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 250) {
            //New expense data
            loadData()
        }
    }

    /**
     * Rebuilds the period rows from every budget entry. For example, entries dated 01 Jun 2020 and
     * 20 Jun 2020 give starts of 1 June and 15 June. The next start, 29 June, is after 20 June, so
     * the result is two rows: "1 June - 15 June" and "15 June - 29 June".
     */
    fun loadData() {
        val helper = DatabaseHelper(activity)

        try {
            // Sorted by date below, so the first and last rows give the date range whatever order
            // the entries were added in.
            val budgetItems = helper.getBudgetDao().queryForAll()

            if (!budgetItems.isEmpty()) {
                // Old rows are cleared only when entries exist, so each reload replaces the rows
                // instead of adding duplicates.
                periodList?.removeAllViews()
                var previousDate: Date? = null
                periodStarts = arrayListOf()
                val df = SimpleDateFormat("dd MMM yyyy")
                budgetItems.sortBy { df.parse(it.getDate()) }
                // Fourteen days in milliseconds, as a Long. Periods are fixed offsets from the
                // first entry's parsed date, not calendar weeks.
                val twoWeeksInMillis = 1000L * 60 * 60 * 24 * 14
                val startDate = df.parse(budgetItems[0].getDate())
                previousDate = startDate

                val endDate = df.parse(budgetItems[budgetItems.size - 1].getDate())
                var nextDate = Date(startDate.getTime() + twoWeeksInMillis)
                periodStarts.add(startDate)

                // A next start is added while it falls on or before the last entry's date, so an
                // entry on a period's first day has that period.
                while (nextDate.getTime() - endDate.getTime() <= 0) {
                    periodStarts.add(nextDate)
                    previousDate = nextDate
                    nextDate = Date(previousDate.getTime() + twoWeeksInMillis)
                }

                periodContainer?.visibility = View.VISIBLE

                for (date in periodStarts) {
                    val tv = TextView(activity)
                    // 16dp of horizontal and 8dp of vertical padding, converted to pixels.
                    tv.setPadding(MainActivity.convertDpToPixel(16f).toInt(), MainActivity.convertDpToPixel(8f).toInt(), MainActivity.convertDpToPixel(16f).toInt(), MainActivity.convertDpToPixel(8f).toInt())
                    tv.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    tv.setBackgroundColor(resources.getColor(R.color.white))
                    tv.textSize = 16f
                    val periodDf = SimpleDateFormat("d MMMM")
                    val startText = periodDf.format(date)
                    // A row's end label is its start plus 14 days, the same instant the next
                    // period starts.
                    val endText = periodDf.format(Date(date.getTime() + twoWeeksInMillis))
                    tv.text = "$startText - $endText"
                    periodList?.addView(tv)
                    tv.isClickable = true
                    // Each listener captures its own row's start date.
                    tv.setOnClickListener {
                        openBudgetDetails(date)
                    }
                }
            } else {
                periodContainer?.visibility = View.GONE
            }

        } catch (e: SQLException) {
            // Only SQL failures are caught and printed here. The finally block closes the helper
            // in every case.
            e.printStackTrace()
        } finally {
            helper.close()
        }

    }

    override fun onResume() {
        super.onResume()
        // Together with onStart and onCreateView, this can reload several times in a row. That is
        // harmless because each run rebuilds the rows from scratch.
        loadData()
    }

    override fun onStart() {
        super.onStart()
        loadData()
    }

    fun openBudgetDetails(periodStart: Date) {
        val fragment = BudgetToolContainerFragment()
        fragment.periodStart = periodStart
        // The cast means the host must be MainActivity.
        val main = activity as MainActivity
        // Pushes the title id before updating the title. The fragment is then replaced into
        // R.id.content with a back-stack entry, so Back returns here with the reverse animations.
        main.titleIds.add(R.string.budget_tool)
        main.updateTitle()
        main.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out)
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit()
    }

    fun showIncomeSettings() {
        // Started without a request code, so coming back from it refreshes this list only through
        // onStart and onResume.
        startActivity(Intent(activity, EditIncomeActivity::class.java))
    }
}
