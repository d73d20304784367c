/*
 * Static helpers that read device facts from platform services: the telephony identifiers, a
 * manufacturer/model label, screen size in pixels, and the first account name that looks like an
 * email address. Each helper takes a Context only to reach a system service and passes its result
 * through SmartLog before returning it.
 */
package com.ralralix.newroots.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.Display;
import android.view.WindowManager;

import java.util.regex.Pattern;

/**
 * Covers the deprecated Display.getHeight/getWidth calls kept for devices older than API 13.
 */
@SuppressWarnings("deprecation")
public class DeviceManager {
    public final static String TAG = "DeviceManager";
    public final static String ANDROID = "Android";

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the phone-state permission, and may be null on devices without telephony.
        String deviceId = telephonyManager.getDeviceId();
        SmartLog.error(DeviceManager.class, deviceId);
        return deviceId;
    }

    public static String getPhoneNumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneNumber = telephonyManager.getLine1Number();
        SmartLog.error(DeviceManager.class, phoneNumber);
        return phoneNumber;
    }

    public static String getDeviceName(Context context) {
        // Builds a label such as "Android-<manufacturer>-<model>" from the build constants; the
        // context argument is not used.
        String deviceName = ANDROID + "-" + Build.MANUFACTURER + "-" + Build.MODEL;
        SmartLog.error(DeviceManager.class, deviceName);
        return deviceName;
    }

    public static int getScreenHeight(Context context) {
        int screenHeight;

        // Display.getSize exists from API 13 (HONEYCOMB_MR2). Older releases fall back to the
        // deprecated getHeight. getScreenWidth makes the same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        } else {
            screenHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }

        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        int screenWidth;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        } else {
            screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        }

        return screenWidth;
    }

    /**
     * Walks every account on the device and returns the name of the first one that matches the
     * platform email pattern. Returns null when no account name matches.
     */
    public static String getEmail(Context context) {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
        Account[] accounts = AccountManager.get(context).getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                String possibleEmail = account.name;
                if (possibleEmail.length() > 0) {
                    return possibleEmail;
                }
            }
        }
        return null;
    }

    public static Location getPhoneLocation() {
        return null;
    }
}
