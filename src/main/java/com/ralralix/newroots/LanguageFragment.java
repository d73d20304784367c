/*
 * The first introduction page: each of four buttons stores a language code string under the
 * "language" key in default shared preferences and moves the hosting IntroductionActivity to page
 * 1. The English button stores "1", Farsi "2", Tamil "3" and Arabic "4", and any code reading the
 * "language" preference has to use the same strings.
 */
package com.ralralix.newroots;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralix.newroots.activity.IntroductionActivity;

public class LanguageFragment extends Fragment {

    private IntroductionActivity activity;



    void selectEnglish() {

        // The page change comes before the preference write; apply queues the write without
        // blocking, so nothing here waits for it to reach disk.
        activity.openPage(1);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("language", "1").apply();
    }

    void selectArabic() {

        activity.openPage(1);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("language", "4").apply();
    }

    void selectFarsi() {

        activity.openPage(1);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("language", "2").apply();
    }

    void selectTamil() {

        activity.openPage(1);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("language", "3").apply();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The select methods depend on this field, so they must not run before onCreate; the
        // buttons that call them exist only after onCreateView, which comes later.
        activity = (IntroductionActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_language, container, false);
        v.findViewById(R.id.btn_english).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEnglish();
            }
        });
        v.findViewById(R.id.btn_arabic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectArabic();
            }
        });
        v.findViewById(R.id.btn_farsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFarsi();
            }
        });
        v.findViewById(R.id.btn_tamil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTamil();
            }
        });
        return v;
    }

}
