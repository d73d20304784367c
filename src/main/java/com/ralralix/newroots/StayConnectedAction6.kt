/*
 * Passes the tips_for_health string ids to MainActivity.openURL, as StayConnectedAction30 does; it
 * sits at index 7 of StayConnectedFragment.actions.
 */
package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

object StayConnectedAction6 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openURL(R.string.tips_for_health_url,R.string.tips_for_health)
    }
}
