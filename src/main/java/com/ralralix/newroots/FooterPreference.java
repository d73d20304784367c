/*
 * A settings preference that, each time its row is bound, writes a one-line device summary into
 * the row's footer text view: manufacturer and model, the Android release, and the app's version
 * name. getFooterView returns that text view once a bind has happened, and null before the first
 * one.
 */
package com.ralralix.newroots;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.TextView;

public class FooterPreference extends Preference {
    private TextView mFooterView;

    public FooterPreference(Context context) {
        super(context);
    }

    public FooterPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FooterPreference(Context context,
                            AttributeSet attrs,
                            int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TextView getFooterView() {
        return mFooterView;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The preference's layout must contain settings_footer_text; the field is refreshed on
        // every bind because the list may hand over a different holder.
        mFooterView = (TextView) holder.findViewById(R.id.settings_footer_text);

        // Manufacturer and model are joined with no separator between them.
        String deviceName = Build.MANUFACTURER + Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        String appVersion = "";
        // If the package lookup fails, the stack trace is printed and the version stays empty, so
        // the text ends with a bare "v".
        try {
            appVersion = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String deviceText = deviceName + " - Android " +
                androidVersion + " - New Roots v" +
                appVersion;

        mFooterView.setText(deviceText);

    }
}
