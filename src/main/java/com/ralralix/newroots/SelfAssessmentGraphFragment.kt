/*
 * Draws the stored self-assessment scores as a filled, smoothed line chart and links to a support
 * page. onCreateView finds the chart, opens a DatabaseHelper and then calls setupUI, which reads
 * every result and builds one data set from them. The helper is closed again in onDestroyView.
 */
package com.ralralix.newroots

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.model.DatabaseHelper
import com.ralralix.newroots.model.SelfAssessmentResult
import java.sql.SQLException
import java.text.SimpleDateFormat

class SelfAssessmentGraphFragment : Fragment() {

    internal var lineChart: LineChart? = null
    internal var tvSupport: TextView? = null
    internal var dbHelper: DatabaseHelper? = null

    /**
     * Needs lineChart and dbHelper set first. If the query throws, resultList stays null and the
     * chart gets no data at all; with zero results the range 0..-1 is empty and the chart gets a
     * data set with no entries.
     */
    private fun setupUI() {
        var resultList: List<SelfAssessmentResult>? = null
        try {
            resultList = dbHelper!!.selfAssessmentResultDao!!.queryForAll()
        } catch (sqle: SQLException) {
            sqle.printStackTrace()
        }

        if (resultList != null) {
            val numberOfResults = resultList.count()
            val labels = mutableListOf<String>()
            val sdf = SimpleDateFormat("dd/MM")

            val dataSet = LineDataSet(emptyList(), resources.getString(R.string.your_score))

            // Each result becomes one Entry from its score and its position in the list, so three
            // results give positions 0, 1 and 2 in query order.
            for (i in 0..(numberOfResults-1)) {
                val date = sdf.format(resultList[i].date)
                labels.add(date)
                dataSet.addEntry(Entry(resultList[i].score.toFloat(), i))
            }

            dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            dataSet.fillColor = resources.getColor(R.color.colorAccent)
            dataSet.setDrawFilled(true)
            dataSet.setDrawHorizontalHighlightIndicator(false)
            dataSet.setDrawVerticalHighlightIndicator(false)
            lineChart!!.data = LineData(dataSet)
            // animateX draws the line in over 1500 milliseconds.
            lineChart!!.animateX(1500)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_self_assessment_graph, container, false)
        lineChart = rootView.findViewById<LineChart>(R.id.chart)
        tvSupport = rootView.findViewById<TextView>(R.id.tv_support)
        tvSupport?.setOnClickListener { openSupportPage() }
        dbHelper = DatabaseHelper(activity!!)
        setupUI()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dbHelper?.close()
    }

    /**
     * The cast throws unless the host activity is MainActivity.
     */
    internal fun openSupportPage() {
        (activity as MainActivity).openSupport()
    }
}
