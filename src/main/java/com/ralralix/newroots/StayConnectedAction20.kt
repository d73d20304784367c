/*
 * Passes the managing_stress_url and managing_stress string ids to MainActivity.openURL; it sits
 * at index 34 of StayConnectedFragment.actions.
 */
package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

object StayConnectedAction20 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openURL(R.string.managing_stress_url,R.string.managing_stress)
    }
}
