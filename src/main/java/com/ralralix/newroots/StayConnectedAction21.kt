package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener
import com.ralralix.newroots.listmenu.Menu

/**
 * Slot 35 in actions; shares the playingSports menu with Action14.
 */
object StayConnectedAction21 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openMenu(Menu.playingSports())
    }
}
