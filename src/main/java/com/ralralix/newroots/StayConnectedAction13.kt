package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener
import com.ralralix.newroots.listmenu.Menu

/**
 * Slot 20 in actions; Action18, 29, 33, 34 and 35 share this menu.
 */
object StayConnectedAction13 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openMenu(Menu.popularActivities())
    }
}
