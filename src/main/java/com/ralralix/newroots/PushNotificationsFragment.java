/*
 * An introduction page whose allow button turns on both the self-assessment and the stay-connected
 * reminder settings through SettingsManager and moves the hosting IntroductionActivity to page 3.
 * These are the two keys DailyNotificationAlarmReceiver reads to decide which reminder, if any, to
 * post.
 */
package com.ralralix.newroots;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralix.newroots.activity.IntroductionActivity;
import com.ralralix.newroots.utils.SettingsManager;

public class PushNotificationsFragment extends Fragment {

    private IntroductionActivity activity;


    void enableNotifications() {
        // The page switch happens first, and both settings are written afterwards in the same
        // click.
        activity.openPage(3);
        SettingsManager.setNotificationOnOff(activity, "self_assessment_reminders", true);
        SettingsManager.setNotificationOnOff(activity, "stay_connected_reminders", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (IntroductionActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_push_notifications, container, false);
        v.findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enableNotifications();
            }
        });
        return v;
    }

}
