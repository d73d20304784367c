/*
 * Passes the list from Menu.pmr to MainActivity.openMenu; it sits at index 14 of
 * StayConnectedFragment.actions.
 */
package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener
import com.ralralix.newroots.listmenu.Menu

object StayConnectedAction11 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openMenu(Menu.pmr())
    }
}
