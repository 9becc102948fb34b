package com.evneria.app.zipper_love.main;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * Holds the one analytics tracker that every screen reports to.
 */
public class MyApplication extends Application {

    private static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        tracker = new Tracker();
    }

    public static Tracker getTracker() {
        return tracker;
    }
}
