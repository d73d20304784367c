/*
 * Sends one screen-view hit to Google Analytics under the given name. It goes through the default
 * tracker held by the application object, which must be a NewRootsApp or the cast throws.
 */
package com.ralralix.newroots.utils;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralralix.newroots.app.NewRootsApp;

public class GoogleAnalyticsScreenTracker {
    public static void trackScreen(Activity activity, String screenName){
        Tracker t = ((NewRootsApp) activity.getApplication()).getDefaultTracker();
        // The name stays set on the tracker, so later hits from it also carry this screen until it
        // is changed.
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
