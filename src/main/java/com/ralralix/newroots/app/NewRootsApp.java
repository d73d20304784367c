package com.ralralix.newroots.app;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * Synchronized so the null check and the return run under one lock for every caller.
 */
public class NewRootsApp extends Application {

    private Tracker tracker;

    synchronized public Tracker getDefaultTracker() {
        if (tracker == null) {
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
