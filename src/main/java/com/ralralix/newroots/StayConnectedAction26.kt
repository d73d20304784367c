/*
 * Passes the sleep_and_rest string ids to MainActivity.openURL, as StayConnectedAction17 and 19
 * do; it sits at index 41 of StayConnectedFragment.actions.
 */
package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

object StayConnectedAction26 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openURL(R.string.sleep_and_rest_url,R.string.sleep_and_rest)
    }
}
