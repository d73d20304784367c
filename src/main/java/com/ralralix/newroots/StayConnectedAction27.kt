/*
 * Builds a plain-text ACTION_SEND intent whose text is the new_roots string, one space, then
 * about_url, and starts it inside a chooser titled with share_this_app; it sits at index 44 of
 * StayConnectedFragment.actions.
 */
package com.ralralix.newroots

import android.content.Intent
import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

/**
 * Shares the app's name and about page.
 */
object StayConnectedAction27 : ItemSelectedListener {

    override fun itemSelected(activity: MainActivity) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.new_roots) + " " + activity.getString(R.string.about_url))
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_this_app)))
    }
}
