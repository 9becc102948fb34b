/*
 * Robolectric tests for how the menu and settings screens hand showAd codes and back presses to
 * the ad networks, judged mostly by counting log lines under tags such as EventLog and
 * GoogleAnalytics through Logged. Every test starts from a launched LauncherActivity whose entry
 * interstitial has already loaded and shown, which is why the interstitial counts below begin at
 * one. Going offline is simulated by clearing the shadow ConnectivityManager's active, mobile and
 * Wi-Fi network info.
 */
package com.evneria.app.zipper_love.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evneria.app.zipper_love.Logged;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private ActivityController<LauncherActivity> controller;
    private LauncherActivity activity;

    @Before
    public void openMenu() {
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        activity = controller.get();
        // Waits until the entry interstitial has loaded, so every test sees one shown ad before it
        // acts.
        adsLoad();
    }

    /** Lets a load end and the interstitial's 100 ms retry run. */
    private static void adsLoad() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /**
     * All three entries are cleared, so no network type still reports as connected.
     */
    private static void goOffline() {
        ShadowConnectivityManager connectivity = connectivity();
        connectivity.setActiveNetworkInfo(null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    @Test
    public void eachAdCodeReachesItsNetworkAndEveryEventIsTracked() {
        activity.showAd(activity, 4);
        adsLoad();
        // Two of each: one from the interstitial shown when the menu opened, one from code 4.
        assertEquals(2, Logged.count("EventLog", "ads{admob_interstitial=loaded}"));
        assertEquals(2, Logged.count("EventLog", "ads{admob_interstitial=showed}"));
        assertEquals(2, Logged.count("EventLog", "ads{admob_interstitial=adClosed}"));

        // Code 0 logs its event, reports to analytics and shows at once, with no looper time
        // needed.
        activity.showAd(activity, 0);
        assertTrue(Logged.has("EventLog", "event mobilecoreInterstitial{}"));
        assertTrue(Logged.has("GoogleAnalytics", "{category=ads, action=mobilecoreInterstitial}"));
        assertTrue(Logged.has("MobileCore", "interstitial shown"));

        // StartApp shows only an ad loaded by an earlier call
        activity.showAd(activity, 2);
        assertTrue(Logged.has("GoogleAnalytics", "action=startappInterstitial, label=failedToLoad, message=AD_NOT_READY"));
        assertTrue(Logged.has("EventLog", "ads{startappInterstitial=loaded}"));
        assertFalse(Logged.has("EventLog", "ads{startappInterstitial=showed}"));
        activity.showAd(activity, 2);
        assertTrue(Logged.has("EventLog", "ads{startappInterstitial=showed}"));
        assertTrue(Logged.has("EventLog", "ads{startappInterstitial=adClosed}"));

        // Code 3 is checked only through two SessionTracking lines.
        activity.showAd(activity, 3);
        assertTrue(Logged.has("SessionTracking", "a Default"));
        assertTrue(Logged.has("SessionTracking", "b Default"));

        // Vungle is not configured, so code 1 shows nothing
        int lines = ShadowLog.getLogsForTag("EventLog").size();
        activity.showAd(activity, 1);
        assertEquals(lines, ShadowLog.getLogsForTag("EventLog").size());

        // Codes outside 0 to 4 pick a network; the check only asks that the two calls add at least
        // two EventLog lines between them, whichever network each reaches.
        activity.showAd(activity, -1);
        activity.showAd(activity, 5);
        adsLoad();
        assertTrue("the random codes show an ad", ShadowLog.getLogsForTag("EventLog").size() >= lines + 2);
    }

    @Test
    public void anAdMobLoadFailureIsTrackedWithItsReasonAndTheNextAskLoadsAgain() {
        // The active network is saved before going offline so the test can reconnect later.
        NetworkInfo online = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        goOffline();

        activity.showAd(activity, 4);
        adsLoad();

        assertTrue(Logged.has("GoogleAnalytics", "action=admob_interstitial, label=failedToLoad, message=networkError"));
        // Still one, the entry interstitial: the failed load shows nothing.
        assertEquals(1, Logged.count("EventLog", "ads{admob_interstitial=showed}"));

        connectivity().setActiveNetworkInfo(online);
        activity.showAd(activity, 4);
        adsLoad();
        // After reconnecting, the next code 4 loads again and shows, bringing the count to two.
        assertEquals(2, Logged.count("EventLog", "ads{admob_interstitial=showed}"));
    }

    /**
     * Pausing and resuming the controller must reach code 2's network, seen as paused and resumed
     * lines under its own tag.
     */
    @Test
    public void lifecycleCallsAreForwardedToTheNetworks() {
        controller.pause();
        assertTrue(Logged.has("StartApp", "paused"));
        controller.resume();
        assertTrue(Logged.has("StartApp", "resumed"));
    }

    /**
     * Offline, back finishes immediately with no back-press interstitial, but the back press is
     * still logged.
     */
    @Test
    public void backOfflineFinishesAtOnce() {
        goOffline();

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertFalse(Logged.has("MobileCore", "interstitial shown"));
        assertTrue(Logged.has("EventLog", "event onBackPressed()"));
    }

    /**
     * Online with nothing loaded yet for code 2, back goes through code 0's interstitial, whose
     * close finishes the activity.
     */
    @Test
    public void backOnlineFinishesThroughMobileCoreWhenStartAppIsNotReady() {
        activity.onBackPressed();

        assertTrue(Logged.has("EventLog", "ads{mobilecoreInterstitialEnd=INTERSTITIAL_CLOSED}"));
        assertFalse(Logged.has("EventLog", "startappInterstitialEnd"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnSettingsFinishesThroughTheReadyStartAppExitAd() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The first code 2 call fails as not ready but leaves an ad loaded, so the back press that
        // follows shows that network's exit ad instead of code 0's.
        settings.showAd(settings, 2);

        settings.onBackPressed();

        assertTrue(Logged.has("EventLog", "event startappInterstitialEnd{}"));
        assertTrue(Logged.has("StartApp", "exit ad shown"));
        assertFalse(Logged.has("EventLog", "mobilecoreInterstitialEnd"));
        assertTrue(settings.isFinishing());
    }
}
