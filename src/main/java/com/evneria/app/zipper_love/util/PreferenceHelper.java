/*
 * Static helpers that read and write int and boolean values in the app's default shared
 * preferences. Writes use apply, so they update the in-memory copy at once and save to disk in the
 * background.
 */
package com.evneria.app.zipper_love.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceHelper {

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Both defaultValue and value are unboxed to boolean, so passing null throws a
     * NullPointerException.
     */
    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
