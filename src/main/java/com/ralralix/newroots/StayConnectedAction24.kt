package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener
import com.ralralix.newroots.listmenu.Menu

/**
 * Slot 39 in actions; shares the feelingStrong menu with Action8.
 */
object StayConnectedAction24 : ItemSelectedListener {
    override fun itemSelected(activity: MainActivity) {
        activity.openMenu(Menu.feelingStrong())
    }
}
