package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

/**
 * Slot 37 in actions; the only entry calling openBreatheIt.
 */
object StayConnectedAction23 : ItemSelectedListener {
    override fun itemSelected(activity: MainActivity) {
        activity.openBreatheIt()
    }
}
