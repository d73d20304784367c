package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

/**
 * Held at slot 7 of StayConnectedFragment.actions.
 */
object StayConnectedAction5 : ItemSelectedListener {
    override fun itemSelected(activity: MainActivity) {
    }
}
