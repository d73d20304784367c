/*
 * Reads and writes app settings in the default SharedPreferences: the intro-seen flag, on/off
 * flags for each notification type keyed by the KEY_ constants, and the chosen language. Every
 * write uses commit, so the value is on disk when the setter returns.
 */
package com.ralralix.newroots.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsManager {

    public static final String KEY_INTRO_PASSED = "intro_passed";

    public static final String KEY_SELF_ASSESSMENT = "setting_self_assessment";
    public static final String KEY_CALENDAR_REMINDERS = "setting_calendar_reminder";
    public static final String KEY_BREATHE_IT_REMINDERS = "breath_it_reminders";

    public static final String KEY_LANGUAGE = "language";


    public static boolean getIntroPassed(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Defaults to false, so a fresh install reports the intro as not yet passed.
        return preferences.getBoolean(KEY_INTRO_PASSED, false);
    }

    public static void setIntroPassed(Context ctx, boolean passed) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_INTRO_PASSED, passed);
        editor.commit();
    }

    /**
     * Expected keys are KEY_SELF_ASSESSMENT, KEY_CALENDAR_REMINDERS or KEY_BREATHE_IT_REMINDERS.
     * Any string is accepted and stored as a boolean.
     */
    public static void setNotificationOnOff(Context ctx, String key, boolean isOn) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, isOn);
        editor.commit();
    }

    public static boolean getNotificationStatus(Context ctx, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // A key that was never written reads as off.
        return preferences.getBoolean(key, false);
    }


    /**
     * Takes the AppLanguage ordinal, for example 2 for FARSI, which getAppLanguage turns back into
     * the enum.
     */
    public static void setLanguage(Context ctx, int language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_LANGUAGE, language);
        editor.commit();
    }

    public static AppLanguage getAppLanguage(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // A missing value defaults to ENGLISH's ordinal, 0.
        int pos = preferences.getInt(KEY_LANGUAGE, AppLanguage.ENGLISH.ordinal());

        // Maps the stored ordinal back to a constant. Any value outside 0 to 3, for example 7,
        // comes back as ENGLISH.
        return (pos == AppLanguage.ENGLISH.ordinal())
                ? AppLanguage.ENGLISH : (pos == AppLanguage.ARABIC.ordinal())
                ? AppLanguage.ARABIC : (pos == AppLanguage.FARSI.ordinal())
                ? AppLanguage.FARSI : (pos == AppLanguage.TAMIL.ordinal())
                ? AppLanguage.TAMIL : AppLanguage.ENGLISH;
    }


    /**
     * The declaration order matters, because ordinals are what is saved. Reordering or inserting
     * constants changes the meaning of stored values.
     */
    public enum AppLanguage {
        ENGLISH, ARABIC, FARSI, TAMIL
    }

}
