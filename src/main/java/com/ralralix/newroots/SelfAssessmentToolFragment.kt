/*
 * Lets the user rate six feelings on a paged screen and stores the result as a single score.
 * setupUI builds the feeling list and the pager adapter. A scroll listener shows the submit button
 * on the last page, and updateSubmitButton sets canSubmit. Tapping submit runs
 * openSelfAssessmentToolResultPage, which saves a SelfAssessmentResult through dbHelper and pushes
 * the result fragment. onCreate turns on the graph menu only when two or more results are already
 * stored.
 */
package com.ralralix.newroots

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.viewpagerindicator.CirclePageIndicator
import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.model.DatabaseHelper
import com.ralralix.newroots.model.SelfAssessmentFeeling
import com.ralralix.newroots.model.SelfAssessmentResult

import java.sql.SQLException
import java.util.Date

class SelfAssessmentToolFragment : Fragment() {
    var viewPager: ViewPager? = null
    internal var adapter: SelfAssessmentPagerAdapter? = null
    internal var tvHowAreYouFeeling: TextView? = null
    internal var tvSubmit : TextView? = null
    internal var tvHint : TextView? = null
    /**
     * Drawable ids in page order; setupUI reads indices 0 to 5, so this array must hold at least
     * six entries.
     */
    private val icons: IntArray
    /**
     * Set only by updateSubmitButton; submit taps do nothing while it is false.
     */
    private var canSubmit = false
    internal var selfAssessmentFeelings: MutableList<SelfAssessmentFeeling>? = null
    internal var dbHelper: DatabaseHelper? = null

    init {
        icons = intArrayOf(R.drawable.happy_face, R.drawable.nervous_face, R.drawable.sleep_face, R.drawable.tired_face, R.drawable.hopeless_face, R.drawable.sad_face)
    }

    /**
     * Must run after onCreateView has looked up viewPager and tvSubmit, because the !! accesses
     * here and in the listener rely on them.
     */
    private fun setupUI() {
        selfAssessmentFeelings = ArrayList()
        for (i in 0..5) {
            val feeling = SelfAssessmentFeeling(icons[i])
            selfAssessmentFeelings!!.add(feeling)
        }

        adapter = SelfAssessmentPagerAdapter(this, selfAssessmentFeelings)
        viewPager!!.adapter = adapter
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            // Runs many times during a drag, with pos as the leftmost visible page, so the submit
            // state is rechecked on every scroll step.
            override fun onPageScrolled(pos: Int, posOffset: Float, posOffsetPixels: Int) {
                // The submit button is only shown on the last page
                if (pos == adapter!!.count - 1) {
                    tvSubmit!!.visibility = View.VISIBLE
                } else {
                    tvSubmit!!.visibility = View.INVISIBLE
                }
                updateSubmitButton()
            }

            override fun onPageSelected(pos: Int) {

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A fresh helper is opened here because dbHelper is only set later in onCreateView;
            // any failure is just logged and the menu stays hidden.
            if (DatabaseHelper(activity).selfAssessmentResultDao.queryForAll().size > 1) {
                setHasOptionsMenu(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // Throws if menu is null, because of the !!.
        inflater?.inflate(R.menu.graph, menu!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_self_assessment_tool, container, false)

        viewPager = view.findViewById(R.id.view_pager)
        tvSubmit = view.findViewById(R.id.tv_submit)
        tvHint = view.findViewById(R.id.tv_hint)
        tvHowAreYouFeeling = view.findViewById(R.id.tv_how_are_you_feeling)

        // Throws if the fragment is not attached to an activity.
        dbHelper = DatabaseHelper(activity!!)

        setupUI()


        val indicator = view.findViewById(R.id.page_indicator) as CirclePageIndicator

        indicator.setFillColor(resources.getColor(R.color.colorAccent))
        indicator.setStrokeColor(resources.getColor(R.color.about_gray))

        indicator.setViewPager(viewPager)

        view.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            openSelfAssessmentToolResultPage()
        }

        return view
    }

    /**
     * Returns true only for the graph item, so any other item is reported as unhandled; the cast
     * assumes the host is a MainActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        var answered = false
        if (item != null) {

            when (item.itemId) {
                R.id.graph -> {
                    (activity as MainActivity).openSelfAssessmentGraph()
                    answered = true
                }
            }
        }

        return answered
    }

    internal fun openSelfAssessmentToolResultPage() {
        if (canSubmit) {
            var score = 0
            if (selfAssessmentFeelings != null) {
                // The score is built from every feeling except the first one
                for (i in 1 until selfAssessmentFeelings!!.size) {
                    val feeling = selfAssessmentFeelings!![i]
                    // Example: levelIds 0, 1, 2, 0, 3 for feelings one to five give (1+2+3+1+4)*2
                    // = 22; once canSubmit holds, every levelId is at least 0, so five feelings
                    // give at least 10.
                    score += (feeling.levelId + 1) * 2
                }
            }
            if (score > 0) {
                val date = Date()
                val result = SelfAssessmentResult(score, date)

                try {
                    // A failed insert is only logged, and the result page still opens with the
                    // unsaved result; a null dbHelper throws from the !!, which this catch does
                    // not handle.
                    dbHelper?.selfAssessmentResultDao!!.create(result)
                } catch (e: SQLException) {
                    e.printStackTrace()
                }

                val activity = activity as MainActivity
                val fragment = SelfAssessmentResultFragment()
                fragment.result = result
                // The results title is added to the activity's list and shown before the
                // transaction is committed.
                activity.titleIds.add(R.string.Results)
                activity.updateTitle()
                // The four animations are enter, exit, pop enter and pop exit;
                // addToBackStack(null) lets the back button return to this fragment.
                activity.supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out)
                        .replace(R.id.content, fragment).addToBackStack(null)
                        .commit()
            }
        }
    }

    /**
     * Stops at the first negative levelId, leaving the button gray and canSubmit false; only when
     * no entry is negative does the last pass leave it accent-colored and true. An empty list
     * changes nothing, and a null list throws.
     */
    fun updateSubmitButton() {
        for (i in 0 until selfAssessmentFeelings!!.size) {
            if (selfAssessmentFeelings!![i].levelId < 0) {
                tvSubmit!!.setBackgroundColor(resources.getColor(R.color.about_gray))
                canSubmit = false
                break
            } else {
                tvSubmit!!.setBackgroundColor(resources.getColor(R.color.colorAccent))
                canSubmit = true
            }
        }
    }
}
