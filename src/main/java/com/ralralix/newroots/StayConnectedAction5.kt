/*
 * Sends ACTION_INSERT on CalendarContract.Events.CONTENT_URI with no extras set; startActivity
 * throws ActivityNotFoundException when no installed app handles that intent; it sits at index 6
 * of StayConnectedFragment.actions.
 */
package com.ralralix.newroots

import android.content.Intent
import android.provider.CalendarContract
import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

/**
 * Opens the calendar app on a new event.
 */
object StayConnectedAction5 : ItemSelectedListener {
    override fun itemSelected(activity: MainActivity) {
        activity.startActivity(Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI))
    }
}
