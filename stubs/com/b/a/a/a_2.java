/*
 * Stand-in for the Fabric event log kit, which can't be had here: logs each event it is given.
 */
package com.b.a.a;

import android.util.Log;

public class a_2 {

    private static a_2 instance;

    public a_2() {
        instance = this;
    }

    /** The kit given at start-up, or a new one when none was. */
    public static a_2 c() {
        return instance != null ? instance : new a_2();
    }

    public void a(j event) {
        Log.d("EventLog", "event " + event);
    }
}
