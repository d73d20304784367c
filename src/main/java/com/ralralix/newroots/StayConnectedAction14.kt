package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener
import com.ralralix.newroots.listmenu.Menu

/**
 * Slot 22 in actions; Action21 opens the same playingSports menu.
 */
object StayConnectedAction14 : ItemSelectedListener {
    override fun itemSelected(activity: MainActivity) {
        activity.openMenu(Menu.playingSports())
    }
}
