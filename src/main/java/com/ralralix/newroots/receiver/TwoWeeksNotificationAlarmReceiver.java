/*
 * Handles the broadcast fired by the two-week alarm. When the self-assessment notification setting
 * is on, it logs the current time and looks up the notification service and the default
 * notification sound.
 */
package com.ralralix.newroots.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.ralralix.newroots.utils.SettingsManager;
import com.ralralix.newroots.utils.SmartLog;

public class TwoWeeksNotificationAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The stored flag defaults to false, so nothing happens until the setting has been
        // switched on at least once.
        if (SettingsManager.getNotificationStatus(context, SettingsManager.KEY_SELF_ASSESSMENT)) {
            // SmartLog writes nothing while its DEBUG constant is false, so this timestamp shows
            // up only in debug builds of that class.
            SmartLog.error(TwoWeeksNotificationAlarmReceiver.class, System.currentTimeMillis() + "");
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Uri noti = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
    }
}
