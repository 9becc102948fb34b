/*
 * Stand-in for the Facebook SDK, which can't be had here: its start-up only logs.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class j {

    public static void a(Context context) {
        Log.d("Facebook", "sdk initialised for " + context.getPackageName());
    }
}
