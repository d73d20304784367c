package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

/**
 * Slot 25 in actions; the only entry calling openBubblewrap.
 */
object StayConnectedAction15 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openBubblewrap()
    }
}
