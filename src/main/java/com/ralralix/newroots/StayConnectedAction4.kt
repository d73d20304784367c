package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener
import com.ralralix.newroots.listmenu.Menu

/**
 * Slot 5 in actions; Action9, 28, 31 and 32 open this menu too.
 */
object StayConnectedAction4 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openMenu(Menu.outdoorActivities())
    }
}
