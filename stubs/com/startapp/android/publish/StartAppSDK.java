/*
 * Stand-in for the StartApp ad SDK, which can't be had here: start-up records the app id.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
        Log.d("StartApp", "init " + appId);
    }
}
