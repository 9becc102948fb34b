/*
 * Stand-in for Google Analytics, whose servers can't be reached here: a tracker that logs each hit
 * it is sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    public void send(Map<String, String> hit) {
        Log.d("GoogleAnalytics", "hit " + hit);
    }
}
