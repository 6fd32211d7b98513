/*
 * Reads the device facts used to identify this client: the ANDROID_ID secure setting, the OS
 * release string, and manufacturer and model joined by one space.
 */
package com.galmetra.android.defaults.app.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfoUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Gives "pad" when the screen layout is large or larger, so xlarge also counts; every smaller
     * size gives "phone".
     */
    public static String getClientType(Context context) {
        return context.getResources().getConfiguration()
                .isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE) ? "pad" : "phone";
    }
}
