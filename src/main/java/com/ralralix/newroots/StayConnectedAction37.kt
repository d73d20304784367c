/*
 * Passes the study_url and Study string ids to MainActivity.openURL; it sits at index 60 of
 * StayConnectedFragment.actions.
 */
package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

object StayConnectedAction37 :  ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openURL(R.string.study_url,R.string.Study)
    }
}
