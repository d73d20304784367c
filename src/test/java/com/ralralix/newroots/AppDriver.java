package com.ralralix.newroots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralralix.newroots.activity.HomeActivity;
import com.ralralix.newroots.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** Test helper: drives the app as a user does, from the launcher's HomeActivity on. */
final class AppDriver {

    /** Runs what is queued on the main looper: fragment commits, layouts, posted clicks. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** HomeActivity started from the launcher, past the introduction. */
    static HomeActivity home() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("hasShownIntroduction", true).commit();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Starts the activity that from last asked for, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Presses Home's tile with this tag and opens the section it starts. */
    static MainActivity section(int tag) {
        HomeActivity home = home();
        home.findViewById(android.R.id.content).findViewWithTag(String.valueOf(tag)).performClick();
        return next(home, MainActivity.class);
    }

    /** The screen shown in MainActivity's content. */
    static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static String title(MainActivity activity) {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /** The view of the row at this adapter position of the menu on screen, scrolled into view. */
    static View row(MainActivity activity, int position) {
        RecyclerView list = top(activity).getView().findViewById(R.id.list_recycler_view);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at this adapter position of the menu on screen. */
    static void tapRow(MainActivity activity, int position) {
        row(activity, position).performClick();
        idle();
    }

    /** Staying strong, then Useful tools, then the tool at this row. */
    static MainActivity usefulTool(int position) {
        MainActivity main = section(2);
        tapRow(main, 5);
        tapRow(main, position);
        return main;
    }

    /**
     * FileProvider keeps each authority's roots in a static map, which outlives a test's own data
     * dir in Robolectric's reused sandbox; a test that shares a PDF forgets them first.
     */
    static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
