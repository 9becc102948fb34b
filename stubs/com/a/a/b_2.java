/*
 * Stand-in for a session tracking SDK, which can't be had here: each call only logs.
 */
package com.a.a;

import android.app.Activity;
import android.util.Log;

public class b_2 {

    private static final String TAG = "SessionTracking";

    public static void a(String key) {
        Log.d(TAG, "a " + key);
    }

    public static void b(String key) {
        Log.d(TAG, "b " + key);
    }

    public static void a(Activity activity) {
        Log.d(TAG, "session start " + activity.getLocalClassName());
    }

    public static void c(Activity activity) {
        Log.d(TAG, "resume " + activity.getLocalClassName());
    }

    public static void d(Activity activity) {
        Log.d(TAG, "pause " + activity.getLocalClassName());
    }

    public static void e(Activity activity) {
        Log.d(TAG, "session end " + activity.getLocalClassName());
    }

    public static void f(Activity activity) {
        Log.d(TAG, "destroy " + activity.getLocalClassName());
    }
}
