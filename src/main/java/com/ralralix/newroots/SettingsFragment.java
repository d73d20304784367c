package com.ralralix.newroots;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

/**
 * Settings screen: language, the two reminder switches and the device / app version footer, all
 * stored in the default shared preferences.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushed over Home's tiles: an opaque, clickable page keeps them from showing or taking taps.
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);
    }
}
