package com.evneria.app.zipper_love;

import org.robolectric.shadows.ShadowLog;

/** Reads what the app and the stand-ins logged during a test. */
public class Logged {

    /** Whether a line under tag contains text. */
    public static boolean has(String tag, String text) {
        return count(tag, text) > 0;
    }

    /** How many lines under tag contain text. */
    public static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }
}
