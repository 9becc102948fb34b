/*
 * An abstract activity base that sets up analytics and an InterstitialManager when created, then
 * forwards the start, pause, resume, stop and destroy callbacks to that manager. Subclasses call
 * showAd and handleExit with a number that picks which ad network method the manager runs. The
 * activity, context, tracker and analyticsHelper fields are shared state that subclasses and their
 * inner classes read. onCreate must run first, since every later callback uses adManager.
 */
package com.evneria.app.zipper_love.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import b.a.a.a.c;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.Tracker;
import com.evneria.app.zipper_love.main.MyApplication;
import com.evneria.ads.AdConfig;
import com.evneria.ads.InterstitialManager;
import com.evneria.analytics.AnalyticsTracker;
import com.evneria.app.util.DeviceUtils;

public abstract class BaseActivity extends Activity {

    /**
     * Both activity and context point at this instance once onCreate has run, so anonymous inner
     * classes in subclasses can use them without a qualified this.
     */
    public Activity activity;
    public Context context;
    public AnalyticsTracker analyticsHelper;
    public Tracker tracker;
    /**
     * Assigned only in onCreate, and every lifecycle override below dereferences it.
     */
    private InterstitialManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        c.a(this, new com.b.a.a_2());

        context = this;
        activity = this;
        tracker = MyApplication.getTracker();
        // This needs the tracker fetched on the line above, so the two lines must stay in this
        // order.
        analyticsHelper = new AnalyticsTracker(tracker, com.b.a.a.a_2.c());

        FacebookSdk.sdkInitialize(getApplicationContext());

        // Init ads
        AdConfig config = new AdConfig();
        config.setAdmobUnitId("ca-app-pub-0000000000000000/0000000000");
        config.setFlurryConfig("YOUR_DEVELOPER_ID", "YOUR_APP_ID", 100);

        // init receives analyticsHelper, so the manager must be set up after the analytics helper
        // exists.
        adManager = new InterstitialManager();
        adManager.init(activity, context, analyticsHelper, config);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sessions are opened here and closed in onStop, so each visible period of the activity
        // forms one session.
        adManager.startSession(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        adManager.onPause(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.onResume(activity);
    }

    @Override
    protected void onStop() {
        super.onStop();
        adManager.endSession(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adManager.onDestroy(activity);
    }

    // adNumber selects the ad to show; -1 and 5 pick one at random
    protected void showAd(Activity activity, int adNumber) {
        // Number 3 runs initTrackingSdk instead of showing an ad. Any number other than -1 to 5
        // does nothing. For example, -1 with a random value of 2 runs tryShowAdMob.
        switch (adNumber) {
            case -1:
                // If the random value matches none of the cases, no ad is requested.
                switch (DeviceUtils.randomInRange(0, 2)) {
                    case 0:
                        adManager.showMobileCore(activity);
                        break;
                    case 1:
                        adManager.showStartAppAd();
                        break;
                    case 2:
                        adManager.tryShowAdMob();
                        break;
                }
                break;
            case 0:
                adManager.showMobileCore(activity);
                break;
            case 1:
                adManager.showVungle(activity);
                break;
            case 2:
                adManager.showStartAppAd();
                break;
            case 3:
                adManager.initTrackingSdk();
                break;
            case 4:
                adManager.tryShowAdMob();
                break;
            case 5:
                switch (DeviceUtils.randomInRange(0, 1)) {
                    case 0:
                        adManager.showStartAppAd();
                        break;
                    case 1:
                        adManager.tryShowAdMob();
                        break;
                }
        }
    }

    /**
     * With a network, -1 picks between the two callback variants at random, and 0 and 2 pick one
     * directly. Any other number shows nothing and leaves the activity open. This method finishes
     * the activity itself only when there is no connection.
     */
    protected void handleExit(Activity activity, int adNumber) {
        // Check for network
        if (DeviceUtils.isNetworkConnected(context)) {
            switch (adNumber) {
                case -1:
                    switch (DeviceUtils.randomInRange(0, 1)) {
                        case 0:
                            adManager.showMobileCoreWithCallback(activity);
                            break;
                        case 1:
                            adManager.showStartAppOrFallback(activity);
                            break;
                    }
                    break;
                case 0:
                    adManager.showMobileCoreWithCallback(activity);
                    break;
                case 2:
                    adManager.showStartAppOrFallback(activity);
                    break;
            }
        } else activity.finish();
    }

    @Override
    public void onBackPressed() {
        // Only calls the default back behaviour. Subclasses override this to send back presses
        // elsewhere.
        super.onBackPressed();
    }
}
