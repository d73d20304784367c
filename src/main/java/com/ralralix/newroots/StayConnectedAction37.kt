package com.ralralix.newroots

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

/**
 * Slot 60 in actions; the only entry opening the study URL.
 */
object StayConnectedAction37 :  ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        activity.openURL(R.string.study_url,R.string.Study)
    }
}
