/*
 * Passes the daily_workout string ids to MainActivity.openURL, as StayConnectedAction16 does; it
 * sits at index 4 of StayConnectedFragment.actions.
 */
package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

object StayConnectedAction3 : ItemSelectedListener {
    override fun itemSelected(activity: MainActivity) {
        activity.openURL(R.string.daily_workout_url,R.string.daily_workout)
    }
}
