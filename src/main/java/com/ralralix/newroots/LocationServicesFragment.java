/*
 * An introduction page that asks for location permission and then moves the hosting
 * IntroductionActivity to page 2. If fine location is already granted, the request is skipped and
 * the page advances at once; otherwise the page advances from the permission result callback.
 */
package com.ralralix.newroots;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralix.newroots.activity.IntroductionActivity;

public class LocationServicesFragment extends Fragment {

    private IntroductionActivity activity;
    private final int PERMISSION_REQUEST = 1001;


    void requestLocationPermission() {
        // Only fine location is checked, but coarse and fine are both requested in a single
        // prompt.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The fragment's own requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult with the same request code.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
        } else {
            goToNextPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (IntroductionActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_location_services, container, false);
        v.findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestLocationPermission();
            }
        });
        return v;
    }

    /**
     * The request code and grant results are not examined, so the introduction continues whether
     * the user allows or denies.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        goToNextPage();
    }

    void goToNextPage() {
        activity.openPage(2);
    }
}
