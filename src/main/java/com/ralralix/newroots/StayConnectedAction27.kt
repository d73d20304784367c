package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

/**
 * Held at slot 45 of StayConnectedFragment.actions.
 */
object StayConnectedAction27 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
    }
}
