/*
 * Stand-in for the Facebook SDK's app events, which can't be had here: each call only logs.
 */
package com.facebook.a;

import android.content.Context;
import android.util.Log;

public class a_2 {

    /** The app was activated. */
    public static void a(Context context) {
        Log.d("Facebook", "app activated");
    }

    /** The app was deactivated. */
    public static void b(Context context) {
        Log.d("Facebook", "app deactivated");
    }
}
