/*
 * Checks the daily reminder. Each test writes the day counter and the two reminder switches to the
 * default SharedPreferences, then hands the intent of the alarm the app scheduled at start
 * straight to DailyNotificationAlarmReceiver. The receiver posts a stay-connected card under
 * notification id 1001 or a self-assessment reminder under 1002, and the tests follow each
 * notification's content intent into MainActivity.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.preference.PreferenceManager;
import com.ralralix.newroots.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Robolectric's record of everything posted, used to look notifications up by id.
     */
    private final ShadowNotificationManager posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** Sets the reminder settings, then delivers the daily alarm the app scheduled when it started. */
    private void fire(int number, boolean stayConnected, boolean selfAssessment) {
        // commit writes synchronously, so the receiver called next reads these values.
        prefs.edit().putInt("notification_number", number).putBoolean("stay_connected_reminders", stayConnected)
                .putBoolean("self_assessment_reminders", selfAssessment).commit();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // Calling the receiver with the PendingIntent's saved intent delivers the alarm without
        // advancing the clock to its time.
        new DailyNotificationAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
    }

    @Test
    public void dailyAlarmPostsACardThatOpensStayConnectedAndRunsIt() {
        List<Integer> cards = Arrays.asList(StayConnectedFragment.Companion.getItemNameIds());
        Set<String> done = new HashSet<>(); // every card but "Improve your English" was suggested already
        // Indices are stored as strings; leaving out only Improve your English's index makes it
        // the one card left to suggest.
        for (int i = 0; i < cards.size(); i++) if (cards.get(i) != R.string.improve_your_english) done.add("" + i);
        prefs.edit().putStringSet("completed_stay_connected_items", done).commit();
        fire(3, true, false);

        Notification n = posted.getNotification(1001);
        assertEquals(app.getString(R.string.improve_your_english), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The card's intent opens MainActivity on the Study screen, and back reveals the stay
        // connected list beneath it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        idle();
        assertEquals(app.getString(R.string.Study), title(main));
        main.onBackPressed();
        assertTrue(top(main) instanceof StayConnectedFragment);
    }

    @Test
    public void dayFourteenSelfAssessmentReminderOpensToolInRunningMainActivity() {
        fire(14, true, true);
        // Day 14 with self-assessment reminders on posts 1002 and no card, and the counter moves
        // from 14 to 15.
        assertNull(posted.getNotification(1001));
        assertEquals(15, prefs.getInt("notification_number", 0));
        // The intent goes to an activity that is already running, through newIntent, and still
        // opens the tool.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        running.newIntent(shadowOf(posted.getNotification(1002).contentIntent).getSavedIntent());
        idle();
        assertTrue(top(running.get()) instanceof SelfAssessmentToolFragment);
    }

    @Test
    public void switchesDecideWhatIsPosted() {
        fire(14, false, false);
        // With both switches off, nothing is posted even on day 14.
        assertTrue(posted.getAllNotifications().isEmpty());
        fire(28, true, false); // day 28 without self assessment reminders: a card instead
        assertNull(posted.getNotification(1002));
        assertNotNull(posted.getNotification(1001));
    }

    @Test
    public void onceEveryCardWithAnActionWasSuggestedANewRoundStarts() {
        Set<String> done = new HashSet<>();
        // Every index of the actions array is marked done; the set then holds a single entry, so
        // the round was restarted with just the card suggested now.
        for (int i = 0; i < StayConnectedFragment.Companion.getActions().length; i++) done.add("" + i);
        prefs.edit().putStringSet("completed_stay_connected_items", done).commit();
        fire(30, true, false);
        assertNotNull(posted.getNotification(1001));
        assertEquals(1, prefs.getStringSet("completed_stay_connected_items", null).size());
    }
}
