/*
 * Static helpers for Android apps: an inclusive random integer, a check whether a given service
 * class is running, the default display's width or height in pixels, and whether Wi-Fi or mobile
 * data is connected.
 */
package com.evneria.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import java.util.Random;

public class DeviceUtils {

    /**
     * Both ends are inclusive: randomInRange(1, 4) calls nextInt(4), and its 0..3 becomes 1..4.
     * end must be at least start, because a bound of zero or less makes nextInt throw.
     */
    public static int randomInRange(int start, int end) {
        Random rand = new Random();
        return rand.nextInt(end - start + 1) + start;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for every running service with no limit and returns true at the first one whose
        // component class name equals the given class's name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // 0 returns the width, 1 the height, anything else 0
    public static int getScreenSize(Activity activity, int value) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(displaymetrics);
        switch (value) {
            case 0: {
                return displaymetrics.widthPixels;
            }
            case 1: {
                return displaymetrics.heightPixels;
            }
            default: {
                return 0;
            }
        }
    }

    public static Boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A null info for a network type counts as not connected, and any exception is logged
            // and leaves the result false.
            result = (wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected());
        } catch (Exception e) {
            Log.e("TOOLS", "Error checking connection", e);
        }
        return result;
    }


}
