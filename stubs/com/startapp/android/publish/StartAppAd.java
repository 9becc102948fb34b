/*
 * Stand-in for the StartApp ad SDK, which can't be had here: an interstitial that is ready once
 * loaded online after init, and "shows" by reporting displayed, then hidden.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class StartAppAd extends Ad {

    private static final String TAG = "StartApp";

    private final Context context;
    private boolean ready;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void loadAd(AdEventListener listener) {
        if (StartAppSDK.appId == null || !isNetworkAvailable()) {
            errorMessage = StartAppSDK.appId == null ? "not initialised" : "no network";
            listener.onFailedToReceiveAd(this);
            return;
        }
        ready = true;
        listener.onReceiveAd(this);
    }

    public void showAd(AdDisplayListener listener) {
        if (!ready) {
            notDisplayedReason = "AD_NOT_READY";
            listener.adNotDisplayed(this);
            return;
        }
        ready = false;
        Log.d(TAG, "interstitial shown");
        listener.adDisplayed(this);
        listener.adHidden(this);
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Shows the exit ad when one is ready. */
    public void onBackPressed() {
        if (ready) {
            ready = false;
            Log.d(TAG, "exit ad shown");
        }
    }

    public void onPause() {
        Log.d(TAG, "paused");
    }

    public void onResume() {
        Log.d(TAG, "resumed");
    }
}
