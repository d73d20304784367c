/*
 * Calls MainActivity.openBubblewrap on the host and does nothing else; it sits at index 25 of
 * StayConnectedFragment.actions.
 */
package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

object StayConnectedAction15 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openBubblewrap()
    }
}
