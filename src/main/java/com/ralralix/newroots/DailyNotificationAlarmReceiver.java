/*
 * Handles each daily alarm by posting at most one notification, chosen by a counter kept in
 * default shared preferences. On counter values 14 and 28, with self-assessment reminders on, it
 * posts a reminder that opens the self assessment; otherwise, with stay-connected reminders on, it
 * draws a random stay-connected item not yet used in this cycle, records it and advances the
 * counter. The counter and the set of used item indices carry over between alarms through the same
 * preferences, so each run depends on what earlier runs stored.
 */
package com.ralralix.newroots;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.ralralix.newroots.activity.MainActivity;
import com.ralralix.newroots.utils.SmartLog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class DailyNotificationAlarmReceiver extends BroadcastReceiver {

    String[] contentTexts = null;

    @Override
    public void onReceive(Context c, Intent i) {

        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(c);

        // The stay-connected cards' titles, indexed like StayConnectedFragment.actions.
        Integer[] itemNameIds = StayConnectedFragment.Companion.getItemNameIds();
        contentTexts = new String[itemNameIds.length];
        for (int n = 0; n < itemNameIds.length; n++) {
            contentTexts[n] = c.getString(itemNameIds[n]);
        }

        // The counter is 1 when absent. For example, a stay-connected run at 13 stores 14, the
        // next alarm posts the self-assessment reminder and stores 15, and the count then climbs
        // again until 28.
        int notificationNumber = defaultPrefs.getInt("notification_number", 1);

        // copied, since the stored set must not be modified in place
        Set<String> completedItems = new HashSet<>(defaultPrefs.getStringSet("completed_stay_connected_items", Collections.<String>emptySet()));

        boolean stayConnectedEnabled = defaultPrefs.getBoolean("stay_connected_reminders", false);
        boolean selfAssessmentEnabled = defaultPrefs.getBoolean("self_assessment_reminders", false);

        // With self-assessment reminders off, a count of 14 or 28 falls through to the
        // stay-connected branch, which still advances the counter.
        if ((notificationNumber == 14 || notificationNumber == 28) && selfAssessmentEnabled) {
            long when = System.currentTimeMillis();

            NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent notificationIntent = new Intent(c, MainActivity.class);
            notificationIntent.putExtra("open_self_assessment", true);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 1002, like the notification id, keeps this pending intent apart from
            // the stay-connected one, so FLAG_UPDATE_CURRENT replaces only an earlier reminder's.
            PendingIntent pendingIntent = PendingIntent.getActivity(c, 1002,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(c)
                            .setSmallIcon(R.drawable.logo)
                            .setContentTitle(c.getResources().getString(R.string.new_roots))
                            .setContentText(c.getResources().getString(R.string.how_are_you_feeling_today))
                            .setSound(sound)
                            .setAutoCancel(true)
                            .setWhen(when)
                            .setContentIntent(pendingIntent)
                            .setVibrate(new long[]{1000});


            Notification notification = mBuilder.build();

            if (nm != null) {
                nm.notify(1002, notification);
            }

            // start over after the second self assessment reminder
            if (notificationNumber == 28) {
                // Clearing the used items here starts a fresh stay-connected cycle at the same
                // time as the counter returns to 1.
                defaultPrefs.edit().putInt("notification_number", 1).apply();
                defaultPrefs.edit().remove("completed_stay_connected_items").apply();
            } else {
                // Setting 15 directly means this reminder takes the place of a stay-connected day,
                // and the following alarm goes on with normal stay-connected draws.
                defaultPrefs.edit().putInt("notification_number", 15).apply();
            }

        } else if (stayConnectedEnabled) {

            // Once every item with an action has been used, a new cycle starts, or the draw below
            // would never end.
            boolean allUsed = true;
            for (int n = 0; n < StayConnectedFragment.Companion.getActions().length; n++) {
                // Items whose action entry is null can never be drawn, so they do not count toward
                // completing the cycle; indices are kept as decimal strings because preferences
                // store only string sets.
                if (StayConnectedFragment.Companion.getActions()[n] != null && !completedItems.contains("" + n)) {
                    allUsed = false;
                }
            }
            if (allUsed) {
                completedItems.clear();
            }

            Random random = new Random();
            // Draws uniformly among all item indices and redraws until it lands on one that has an
            // action and is unused; for example, with actions at 0 to 5 and 0 and 2 already used,
            // only 1, 3, 4 or 5 ends the loop.
            int index = random.nextInt(StayConnectedFragment.Companion.getItemNameIds().length);
            while (StayConnectedFragment.Companion.getActions()[index] == null || completedItems.contains("" + index)) {
                index = random.nextInt(StayConnectedFragment.Companion.getItemNameIds().length);
            }

            // The index is recorded as used as soon as it is drawn, before the notification is
            // even built, whether or not the user later opens it.
            completedItems.add("" + index);
            defaultPrefs.edit().putStringSet("completed_stay_connected_items", completedItems).apply();

            // Pre-increment stores the next value, so a count of 5 is saved as 6.
            defaultPrefs.edit().putInt("notification_number", ++notificationNumber).apply();

            long when = System.currentTimeMillis();
            // Logs the posting time in milliseconds at SmartLog's error level.
            SmartLog.error(DailyNotificationAlarmReceiver.class, "" + when);

            NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent notificationIntent = new Intent(c, MainActivity.class);
            notificationIntent.putExtra("open_stay_connected", true);
            // The drawn index travels as an extra so MainActivity can open the matching
            // stay-connected item.
            notificationIntent.putExtra("stay_connected_item", index);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code and notification id are both 1001, so a newer stay-connected
            // notification replaces the earlier one and FLAG_UPDATE_CURRENT refreshes the pending
            // intent's extras with the new index.
            PendingIntent pendingIntent = PendingIntent.getActivity(c, 1001,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(c)
                            .setSmallIcon(R.drawable.logo)
                            .setContentTitle(c.getResources().getString(R.string.new_roots))
                            .setContentText(contentTexts[index])
                            .setSound(sound)
                            .setAutoCancel(true)
                            .setWhen(when)
                            .setContentIntent(pendingIntent)
                            .setVibrate(new long[]{1000});


            Notification notification = mBuilder.build();

            nm.notify(1001, notification);
        }

    }

}
