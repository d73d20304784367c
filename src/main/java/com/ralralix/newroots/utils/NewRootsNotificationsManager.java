/*
 * Schedules the app's two repeating reminders with AlarmManager. One is daily at 13:00 and one is
 * every 14 days at 14:00. Each targets its own receiver class, so both can share request code 0
 * and still be different PendingIntents.
 */
package com.ralralix.newroots.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralralix.newroots.DailyNotificationAlarmReceiver;
import com.ralralix.newroots.receiver.TwoWeeksNotificationAlarmReceiver;

import java.util.Calendar;

/**
 * All new roots notifications should be handled by this class only
 *
 */
public class NewRootsNotificationsManager {


    public static void setupDailyAlarm(Context ctx) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 13);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // If today's 13:00 has already passed, the first alarm moves to tomorrow. For example, a
        // call at 15:30 first fires at 13:00 the next day.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(ctx, DailyNotificationAlarmReceiver.class);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this receiver. The following
        // cancel clears any alarm already set with it, so calling this again leaves a single
        // schedule.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent); // cancel any existing alarms
        // RTC_WAKEUP wakes the device. On API 19 and later, setRepeating alarms are inexact, so
        // delivery can drift from 13:00.
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void setupTwoWeeksAlarm(Context ctx) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 14);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(ctx, TwoWeeksNotificationAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent); // cancel any existing alarms
        // The interval is 14 × 86,400,000 = 1,209,600,000 ms. The first fire is at 14:00 today or
        // tomorrow, by the same rule as the daily alarm.
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 14L, pendingIntent);
    }


}
