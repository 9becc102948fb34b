/*
 * Shows the lock as a full-screen overlay window with no activity behind it. onCreate registers
 * for the in-process "zipper_unlocked" broadcast, inflates the lock layout and adds it through the
 * WindowManager, then hands its zipper, background, time and date views to a new ZipperLockView
 * together with the screen size. When that broadcast arrives, the receiver removes the overlay and
 * stops the service, and onDestroy then drops the broadcast registration.
 */
package com.evneria.app.zipper_love.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evneria.analytics.AnalyticsTracker;
import com.evneria.app.zipper_love.R;
import com.evneria.app.zipper_love.ZipperLockView;
import com.evneria.app.zipper_love.main.MyApplication;

/**
 * Shows the zipper lock in a full-screen overlay window, with no activity behind it, until the
 * lock view reports "zipper_unlocked".
 */
public class LockScreenService extends Service {

    private WindowManager windowManager;
    private View lockLayout;

    /**
     * Uses both windowManager and lockLayout, so it relies on onCreate having set them before any
     * unlock can be reported.
     */
    private BroadcastReceiver unlockedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The overlay is removed only here; it is taken off screen before stopSelf, because
            // onDestroy never touches the window.
            windowManager.removeView(lockLayout);
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // LocalBroadcastManager keeps the broadcast inside this process, so only the app's own
        // lock view can end the overlay.
        LocalBroadcastManager.getInstance(this).registerReceiver(unlockedReceiver, new IntentFilter("zipper_unlocked"));

        lockLayout = LayoutInflater.from(this).inflate(R.layout.activity_lockscreen, null);
        // MATCH_PARENT both ways covers the whole display, TYPE_APPLICATION_OVERLAY draws above
        // other apps and needs the overlay permission, the two flags lay the window out over the
        // status bar area, and TRANSLUCENT lets transparent parts of the layout show through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(lockLayout, params);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The lock view is not kept in a field; height is passed before width, and the views come
        // from the overlay layout just added.
        new ZipperLockView(null, this, new AnalyticsTracker(MyApplication.getTracker(), com.b.a.a.a_2.c()),
                metrics.heightPixels, metrics.widthPixels,
                (ImageView) lockLayout.findViewById(R.id.imageViewZipper),
                (ImageView) lockLayout.findViewById(R.id.imageViewBackground),
                (TextView) lockLayout.findViewById(R.id.textViewTime),
                (TextView) lockLayout.findViewById(R.id.textViewDate),
                false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes only the registration from onCreate, since the receiver has already removed the
        // window.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unlockedReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
