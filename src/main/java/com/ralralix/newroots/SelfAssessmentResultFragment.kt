/*
 * Shows the score band for one self-assessment result, then a proverb and three suggestion buttons
 * taken from one row of the suggestion and proverb tables. The caller must set result before the
 * view is created. onCreateView picks the row through letterCounter and fills the views.
 * generateProverbsAndSuggestions records in suggestionIndexes which row entry each button shows,
 * and pressSuggestion later reads letterCounter and those indexes to open the matching screen in
 * MainActivity.
 */
package com.ralralix.newroots

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.Menu
import com.ralralix.newroots.model.SelfAssessmentResult
import java.util.Random

class SelfAssessmentResultFragment : Fragment() {

    var result: SelfAssessmentResult? = null
    var proverbTextView: TextView? = null
    var suggestion1: Button? = null
    var suggestion2: Button? = null
    var suggestion3: Button? = null

    /**
     * Score bands: up to 15 is low, 16 to 24 is medium and above 24 is high, so a score of 20 is
     * medium.
     */
    val lowScore = 15
    val mediumScore = 24

    /**
     * Rows are read at letterCounter minus one; the last row has only three entries, and the wrap
     * in generateProverbsAndSuggestions allows for that.
     */
    val suggestions = arrayOf(
        arrayOf(R.string.PMR, R.string.breathe_it, R.string.Meditation, R.string.bubble_wrap),
        arrayOf(R.string.fresh_food_tips, R.string.cook_your_own_food, R.string.healthy_choices, R.string.tips_for_health),
        arrayOf(R.string.daily_workout, R.string.outdoor_activities, R.string.sleep_and_rest, R.string.playing_sports),
        arrayOf(R.string.stay_connected, R.string.popular_activities, R.string.Relationships)
    )

    val proverbs = arrayOf(
        arrayOf(R.string.proverb_a1, R.string.proverb_a2, R.string.proverb_a3, R.string.proverb_a4),
        arrayOf(R.string.proverb_b1, R.string.proverb_b2, R.string.proverb_b3, R.string.proverb_b4),
        arrayOf(R.string.proverb_c1, R.string.proverb_c2, R.string.proverb_c3, R.string.proverb_c4),
        arrayOf(R.string.proverb_d1, R.string.proverb_d2, R.string.proverb_d3, R.string.proverb_d4)
    )

    /**
     * Holds which index of the chosen row each of the three buttons shows;
     * generateProverbsAndSuggestions fills it and pressSuggestion reads it.
     */
    var suggestionIndexes = arrayOf(0, 0, 0)

    var letterCounter: Int = 0

    /**
     * letterCounter cycles through 1 to 4 in both directions: 4 plus one wraps to 1, and 1 minus
     * one wraps to 4.
     */
    fun incrementLetterCounter() {
        letterCounter++
        if (letterCounter> 4) {
            letterCounter = 1
        }
    }

    fun decrementLetterCounter() {
        letterCounter--
        if (letterCounter < 1) {
            letterCounter = 4
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_self_assessment_tool_result, container, false)

        // This value is decremented once before use, so a score of 24 or less ends on row 4, the
        // last row, and a higher score ends on row 1.
        if(result!!.score <= mediumScore) {
            letterCounter = 1
        }
        else {
            letterCounter = 2
        }

        val scoreTextView = rootView.findViewById<TextView>(R.id.tv_score)
        print(scoreTextView)
        print(result)
        print(result!!.score)
        scoreTextView.text = resources.getString(R.string.your_score, result!!.score)
        val resultImageView = rootView.findViewById<ImageView>(R.id.iv_result)
        val resultMessageTextView = rootView.findViewById<TextView>(R.id.tv_message)
        if (result!!.score <= lowScore) {
            resultImageView.setImageResource(R.drawable.low_graph)
            resultMessageTextView.setText(R.string.low_message)
        }
        else if (result!!.score <= mediumScore) {
            resultImageView.setImageResource(R.drawable.medium_graph)
            resultMessageTextView.setText(R.string.medium_message)
        }
        else {
            resultImageView.setImageResource(R.drawable.high_graph)
            resultMessageTextView.setText(R.string.high_message)
        }

        proverbTextView = rootView.findViewById<TextView>(R.id.tv_proverb)
        suggestion1 = rootView.findViewById<Button>(R.id.btn_suggestion1)
        suggestion2 = rootView.findViewById<Button>(R.id.btn_suggestion2)
        suggestion3 = rootView.findViewById<Button>(R.id.btn_suggestion3)

        generateProverbsAndSuggestions()

        suggestion1?.setOnClickListener { pressSuggestion(0) }
        suggestion2?.setOnClickListener { pressSuggestion(1) }
        suggestion3?.setOnClickListener { pressSuggestion(2) }

        return rootView
    }

    /**
     * Each call moves letterCounter back one step before reading the tables, which also changes
     * the row that later button presses use.
     */
    fun generateProverbsAndSuggestions() {
        decrementLetterCounter()
        // count is 0, 1 or 2 and picks both the proverb and the entry for the first button.
        var count = Random().nextInt(3)

        var proverb = resources.getString(proverbs[letterCounter-1][count])
        // A proverb string equal to this marker is replaced with a sentence chosen by the same
        // score bands.
        if (proverb == "Use_English_Rating") {
            when{
                result!!.score <= lowScore  -> { proverb = "To stay strong, here are some suggestions" }
                result!!.score <= mediumScore -> { proverb = "To improve your emotional strength here are some suggestions" }
                else -> { proverb = "As well as getting and using professional support and advice, here are some suggestions to rebuild your emotional strength" }
            }
        }

        proverbTextView?.text = proverb

        // The three buttons get consecutive entries starting at count and wrap to 0 past the row's
        // end. In the last row of three, count 2 gives indexes 2, 0, 1; in a four-entry row it
        // gives 2, 3, 0.
        for (i in 0..2) {
            val suggestionText = resources.getString(suggestions[letterCounter-1][count])
            when(i) {
                0 -> { suggestion1?.text = suggestionText }
                1 -> { suggestion2?.text = suggestionText }
                2 -> { suggestion3?.text = suggestionText }
            }
            suggestionIndexes[i] = count
            count++
            count = if (count > suggestions[letterCounter-1].size-1) 0 else count
        }
    }

    /**
     * number is the button index, 0 to 2. The branch is chosen by letterCounter and by the index
     * stored for that button, so both must still match the row generateProverbsAndSuggestions
     * used; the cast throws unless the host is MainActivity.
     */
    fun pressSuggestion(number: Int) {
        val mainActivity = (activity as MainActivity)
         when (letterCounter) {

            1 -> when(suggestionIndexes[number]) {
                0 -> mainActivity.openMenu(Menu.pmr())
                1 -> mainActivity.openBreatheIt()
                2 -> mainActivity.openMenu(Menu.meditation())
                3 -> mainActivity.openBubblewrap()
            }

            2 -> when(suggestionIndexes[number]) {
                // Indexes 0 and 2 of this row both open the eating-well menu.
                0,2 -> mainActivity.openMenu(Menu.eatingWell())
                1   -> mainActivity.openURL(R.string.cook_your_own_food_url, R.string.cook_your_own_food)
                3   -> mainActivity.openURL(R.string.tips_for_health_url, R.string.tips_for_health)
            }

            3 -> when(suggestionIndexes[number]) {
                0 -> mainActivity.openURL(R.string.daily_workout_url, R.string.daily_workout)
                1 -> mainActivity.openMenu(Menu.outdoorActivities())
                2 -> mainActivity.openURL(R.string.sleep_and_rest_url, R.string.sleep_and_rest)
                3 -> mainActivity.openMenu(Menu.playingSports())
            }

            4 -> when(suggestionIndexes[number]) {
                0 -> mainActivity.openStayConnected()
                1 -> mainActivity.openMenu(Menu.popularActivities())
                2 -> mainActivity.openMenu(Menu.hearFromOthers())
            }
        }
    }
}
