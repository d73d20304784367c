package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

/**
 * Slot 28 in actions; opens the same workout URL as Action3.
 */
object StayConnectedAction16 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openURL(R.string.daily_workout_url,R.string.daily_workout)
    }
}
