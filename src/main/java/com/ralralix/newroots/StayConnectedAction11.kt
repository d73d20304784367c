package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener
import com.ralralix.newroots.listmenu.Menu

/**
 * Slot 14 in actions; the only entry opening the pmr menu.
 */
object StayConnectedAction11 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openMenu(Menu.pmr())
    }
}
