/*
 * Robolectric tests of what happens when the app starts. The first start of HomeActivity starts
 * IntroductionActivity, and a start after the introduction flag is set starts nothing. A start
 * adds a Crashlytics kit to Fabric, and the default tracker records a screen view. One daily
 * wake-up alarm is set for the next 13:00 and fires DailyNotificationAlarmReceiver. The alarm test
 * builds no activity; it reads the alarm the application set up on its own.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;
import com.ralralix.newroots.activity.HomeActivity;
import com.ralralix.newroots.activity.IntroductionActivity;
import com.ralralix.newroots.app.NewRootsApp;
import com.ralralix.newroots.utils.GoogleAnalyticsScreenTracker;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartOpensIntroductionAndLaterStartsDoNot() {
        // Built directly rather than through home(), which first writes hasShownIntroduction, so
        // this start counts as a first start.
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent intro = shadowOf(first).getNextStartedActivity();
        assertNotNull(intro);
        assertEquals(IntroductionActivity.class.getName(), intro.getComponent().getClassName());

        // home() sets the flag before building, so the later start asks for no activity at all.
        HomeActivity later = home();
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void startRunsCrashReportingAndScreensAreTracked() {
        // The check compares against the count before this start rather than a fixed number, so it
        // shows that this start adds exactly one kit and that the newest kit is Crashlytics.
        int kitsBefore = Fabric.getKits().size();
        HomeActivity home = home();
        List<Kit> kits = Fabric.getKits();
        assertEquals(kitsBefore + 1, kits.size());
        assertTrue(kits.get(kits.size() - 1) instanceof Crashlytics);

        GoogleAnalyticsScreenTracker.trackScreen(home, "Home");
        Tracker tracker = ((NewRootsApp) home.getApplication()).getDefaultTracker();
        List<Map<String, String>> hits = tracker.getSentHits();
        assertEquals(1, hits.size());
        // In the measurement parameters, "&t" is the hit type and "&cd" the screen name.
        assertEquals("screenview", hits.get(0).get("&t"));
        assertEquals("Home", hits.get(0).get("&cd"));
    }

    @Test
    public void appStartSchedulesDailyReminderAtNextOnePm() {
        Context app = RuntimeEnvironment.getApplication();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
        // No activity is built here, so this single alarm comes from application start-up alone.
        assertEquals(1, alarms.size());
        ScheduledAlarm alarm = alarms.get(0);

        long now = System.currentTimeMillis();
        // The trigger must be later than now and no more than one day ahead. At 09:30 the alarm
        // falls at 13:00 today; at 14:00 it falls at 13:00 tomorrow, 23 hours later.
        assertTrue(alarm.getTriggerAtMs() > now);
        assertTrue(alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(13, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // The alarm's PendingIntent keeps the broadcast intent it wraps, and the test reads that
        // intent back to find its receiver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DailyNotificationAlarmReceiver.class.getName(), fired.getComponent().getClassName());
    }
}
