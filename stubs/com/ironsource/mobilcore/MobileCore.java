/*
 * Stand-in for the MobileCore ad SDK, which can't be had here: the interstitial is "shown" and
 * closed at once, and the callback, when given, hears so.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

    public static void showInterstitial(Activity activity, CallbackResponse callback) {
        Log.d("MobileCore", "interstitial shown over " + activity.getLocalClassName());
        if (callback != null) {
            callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_CLOSED);
        }
    }
}
