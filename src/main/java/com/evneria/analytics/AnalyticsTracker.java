/*
 * Sends each app event to two sinks: the Google Analytics Tracker, skipped when null, and the a_2
 * object, which is called without a null check and so must be non-null. Each public track method
 * optionally writes a debug log line, then runs a private pair of methods that build the event for
 * each sink from the same arguments. The order of the two sinks differs between methods, but both
 * run on every call.
 */
package com.evneria.analytics;

import android.util.Log;

import com.b.a.a.a_2;
import com.b.a.a.j;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {

    private Tracker gaTracker;
    private a_2 otherTracker;

    /**
     * Affects only the Log.d lines; events go to both sinks regardless. It starts true, and
     * nothing here changes it.
     */
    private boolean loggingEnabled = true;


    /**
     * A null gaTracker just disables the Google Analytics half.
     */
    public AnalyticsTracker(Tracker gaTracker, a_2 otherTracker) {
        this.gaTracker = gaTracker;
        this.otherTracker = otherTracker;
    }

    private void logOtherAppsEvent() {
        otherTracker.a(new j("ourOtherApps"));
    }

    private void sendOtherAppsAnalytics() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ourOtherApps")
                    .build());
        }
    }

    public void trackOtherApps() {
        if (loggingEnabled) {
            Log.d("ANALYTICS", "ourOtherApps");
        }

        sendOtherAppsAnalytics();
        logOtherAppsEvent();
    }

    private void logCrossPromoEvent(String appName) {
        otherTracker.a(new j("crossPromo")
                .a("appName", appName));
    }

    private void sendCrossPromoAnalytics(String appName) {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("crossPromo")
                    .setAction(appName)
                    .build());
        }
    }

    public void trackCrossPromo(String appName) {
        if (loggingEnabled) {
            Log.d("ANALYTICS", "crossPromo appName:" + appName);
        }

        sendCrossPromoAnalytics(appName);
        logCrossPromoEvent(appName);
    }


    /**
     * With a null param the event is sent without a label.
     */
    private void sendUserClickedAnalytics(String eventName, String param) {
        if (gaTracker != null) {
            if (param != null) {
                gaTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("userClicked")
                        .setAction(eventName)
                        .setLabel(param)
                        .build());
            } else {
                gaTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("userClicked")
                        .setAction(eventName)
                        .build());
            }
        }
    }

    private void logUserClicked(String eventName, String param) {
        if (param != null) {
            otherTracker.a(new j(eventName)
                    .a("param", param));
        } else {
            otherTracker.a(new j(eventName));
        }
    }


    public void trackUserClicked(String eventName, String param) {
        if (loggingEnabled) {
            Log.d("ANALYTICS", "userClicked name:" + eventName + " param:" + param);
        }

        logUserClicked(eventName, param);
        sendUserClickedAnalytics(eventName, param);
    }

    /**
     * With a param, this builds j("ads") with .a(adNameEvent, adNameParam); without one, it builds
     * j(adNameEvent). For example, ("admob_interstitial", "loaded") gives j("ads"), while
     * ("mobilecoreInterstitial", null) gives j("mobilecoreInterstitial"). adNameMessage never
     * reaches this sink.
     */
    private void logAdEvent(String adNameEvent, String adNameParam) {
        if (adNameParam != null) {
            otherTracker.a(new j("ads")
                    .a(adNameEvent, adNameParam));
        } else {
            otherTracker.a(new j(adNameEvent));
        }
    }

    /**
     * Uses category "ads" and action adNameEvent, adds label adNameParam when it is present, and
     * adds the custom "message" field only when both param and message are set. For example,
     * ("admob_interstitial", "failedToLoad", "networkError") fills all three, while a message with
     * a null param is dropped.
     */
    private void sendAdAnalytics(String adNameEvent, String adNameParam, String adNameMessage) {
        if (gaTracker != null) {
            if (adNameParam != null) {
                if (adNameMessage != null) {
                    gaTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("ads")
                            .setAction(adNameEvent)
                            .setLabel(adNameParam)
                            .set("message", adNameMessage)
                            .build());
                } else {
                    gaTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("ads")
                            .setAction(adNameEvent)
                            .setLabel(adNameParam)
                            .build());
                }
            } else {
                gaTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("ads")
                        .setAction(adNameEvent)
                        .build());
            }
        }
    }

    /**
     * InterstitialManager passes the ad source as adNameEvent, the step as adNameParam and any
     * error detail as adNameMessage.
     */
    public void trackAd(String adNameEvent, String adNameParam, String adNameMessage) {
        if (loggingEnabled) {
            Log.d("ANALYTICS", "ads adNameProvider:" + adNameEvent + " param:" + adNameParam + " message:" + adNameMessage);
        }

        logAdEvent(adNameEvent, adNameParam);
        sendAdAnalytics(adNameEvent, adNameParam, adNameMessage);
    }

    private void logStartEvent() {
        otherTracker.a(new j("start"));
    }

    private void sendStartAnalytics() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("start")
                    .build());
        }
    }

    public void trackStart() {
        if (loggingEnabled) {
            Log.d("ANALYTICS", "start");
        }

        logStartEvent();
        sendStartAnalytics();
    }


}
