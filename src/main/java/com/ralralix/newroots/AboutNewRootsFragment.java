/*
 * Shows the last introduction page, whose continue button records in default shared preferences
 * that the introduction has been shown and then closes the hosting IntroductionActivity. The
 * activity is captured in onCreate, which the fragment lifecycle runs before onCreateView wires
 * the button, so finishIntroduction always has it.
 */
package com.ralralix.newroots;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralix.newroots.activity.IntroductionActivity;

public class AboutNewRootsFragment extends Fragment {

    private final int LOGO_BB_WIDTH = 300;
    private final int LOGO_BB_HEIGHT = 297;
    private final int LOGO_MV_WIDTH = 300;
    private final int LOGO_MV_HEIGHT = 300;
    private final int LOGO_SSI_WIDTH = 525;
    private final int LOGO_SSI_HEIGHT = 300;

    private IntroductionActivity activity;


    private void setupUI() {
    }


    void finishIntroduction() {
        // The flag is written with apply, which updates memory at once and writes to disk in the
        // background, so the activity can finish without waiting.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("hasShownIntroduction", true).apply();
        activity.finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (IntroductionActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about_newroots, container, false);
        v.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishIntroduction();
            }
        });

        setupUI();

        return v;
    }

}
