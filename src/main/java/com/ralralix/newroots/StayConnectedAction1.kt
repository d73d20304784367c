/*
 * Hands the cook_your_own_food_url and cook_your_own_food string ids to MainActivity.openURL; it
 * sits at index 0 of StayConnectedFragment.actions.
 */
package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

object StayConnectedAction1 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openURL(R.string.cook_your_own_food_url,R.string.cook_your_own_food)
    }
}
