package com.ralralix.newroots.app;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ralralix.newroots.utils.NewRootsNotificationsManager;

/**
 * Synchronized so the tracker is created once, and the null check, creation and return run under
 * one lock for every caller.
 */
public class NewRootsApp extends Application {

    private Tracker tracker;

    synchronized public Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NewRootsNotificationsManager.setupDailyAlarm(this);
    }
}
