package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

/**
 * Slot 29 in actions; Action19 and Action26 open the same URL.
 */
object StayConnectedAction17 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openURL(R.string.sleep_and_rest_url,R.string.sleep_and_rest)
    }
}
