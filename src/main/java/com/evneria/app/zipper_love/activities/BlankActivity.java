/*
 * Dismisses the keyguard, starts LockScreenService, and then waits for an in-app "show_ad"
 * broadcast. Each broadcast raises a counter stored in preferences, shows an ad on every fifth
 * one, and finishes the activity. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.evneria.app.zipper_love.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.WindowManager;

import com.evneria.app.zipper_love.services.LockScreenService;
import com.evneria.app.zipper_love.util.PreferenceHelper;

public class BlankActivity extends BaseActivity {

    /**
     * The count lives in default shared preferences, so it carries over across restarts. For
     * example, a stored 4 becomes 5, and 5 % 5 == 0 shows the ad. A stored 5 becomes 6 and shows
     * nothing.
     */
    private BroadcastReceiver lockedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle ad counting
            int countLock = PreferenceHelper.getInt(BlankActivity.this.context,
                    "count_locked", 0) + 1;
            // Do the counting
            PreferenceHelper.putInt(BlankActivity.this.context,
                    "count_locked", countLock);

            // Every fifth time show ad
            if (countLock % 5 == 0) {
                showAd(activity, 4);
            }

            // The activity finishes after every broadcast, whether or not an ad was requested.
            activity.finish();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(lockedReceiver, new IntentFilter("show_ad"));
        Intent i = new Intent(getBaseContext(), LockScreenService.class);
        startService(i);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the manager would keep a reference to the receiver, and through it to this
        // finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(lockedReceiver);
    }
}
