package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

/**
 * Slot 0 in actions; Action12 and Action25 open the same URL.
 */
object StayConnectedAction1 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openURL(R.string.cook_your_own_food_url,R.string.cook_your_own_food)
    }
}
