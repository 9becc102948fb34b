/*
 * Robolectric tests of the lock screen flow, driven through the application's preferences, its
 * started activities and services, and the window manager's shadow. When the lockscreen preference
 * is on, a screen-off broadcast starts BlankActivity. Dragging the zipper on LockScreenService's
 * overlay removes the overlay, stops the service and finishes BlankActivity. When a bitmap cannot
 * be decoded, the overlay is closed rather than left up, and a show_ad broadcast after four
 * counted locks shows one interstitial. Results are read back from the preferences, the shadows
 * and the log lines that Logged records.
 */
package com.evneria.app.zipper_love.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evneria.app.zipper_love.Logged;
import com.evneria.app.zipper_love.R;
import com.evneria.app.zipper_love.Zipper;
import com.evneria.app.zipper_love.activities.BlankActivity;
import com.evneria.app.zipper_love.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {

    /**
     * The Robolectric application. Preferences written through it and activities started from it
     * are read back through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts ApplicationService first so that it is running when the screen-off broadcast arrives.
     * Returns the activity that the broadcast started, or null if it started none.
     */
    private Intent screenOffWithLockScreen(boolean on) {
        PreferenceHelper.putBoolean(app, "lockscreen", on);
        Robolectric.buildService(ApplicationService.class).create().startCommand(0, 1);
        // Drops activities started so far, so the result comes only from this broadcast.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Robolectric queues the broadcast on the main looper, so it is delivered only when the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The zipper of the overlay window that LockScreenService added, or null. */
    private static ImageView lockView(ShadowWindowManagerImpl windows) {
        // Returns the first added window whose tree holds imageViewZipper, so windows without the
        // zipper are skipped.
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.imageViewZipper) != null) {
                return view.findViewById(R.id.imageViewZipper);
            }
        }
        return null;
    }

    @Test
    public void screenOffStartsTheLockScreenOnlyWhenItIsOn() {
        Intent started = screenOffWithLockScreen(true);
        assertEquals(BlankActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The same path with the preference off must start no activity.
        assertNull(screenOffWithLockScreen(false));
    }

    @Test
    public void unzippingTheOverlayRemovesItAndEndsBlankActivity() {
        // Starting from 3, this unlock makes the count 4, which is still below the fifth.
        PreferenceHelper.putInt(app, "count_locked", 3);
        BlankActivity blank = Robolectric.buildActivity(BlankActivity.class).setup().get();
        // Robolectric records started services but does not run them, so the test builds
        // LockScreenService itself.
        assertEquals(LockScreenService.class.getName(), shadowOf(blank).getNextStartedService().getComponent().getClassName());

        LockScreenService service = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1).get();
        // The shadow keeps the views added to the window manager, which lockView searches.
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) service.getSystemService(Context.WINDOW_SERVICE));
        ImageView zipper = lockView(windows);
        Bitmap touch = ((BitmapDrawable) zipper.getDrawable()).getBitmap();
        Point start = Zipper.drawnPixel(touch);

        // Drags from the drawn pixel down by 0.8 of the screen height, for example 640 px on an
        // 800 px display.
        Zipper.drag(zipper, start.x, start.y, 0.8f * app.getResources().getDisplayMetrics().heightPixels);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Logged.has("EventLog", "event unlockZipper{}"));
        assertNull("the overlay is removed", lockView(windows));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(4, PreferenceHelper.getInt(app, "count_locked", 0));
        assertTrue(blank.isFinishing());
        assertEquals("no interstitial before the fifth", 0, Logged.count("EventLog", "admob_interstitial=showed"));
    }

    /** Bitmaps that can't be decoded for lack of memory. */
    @Implements(BitmapFactory.class)
    public static class OutOfMemoryBitmapFactory {
        /**
         * Replaces only the decodeResource(Resources, int) overload, so every decode through it
         * throws OutOfMemoryError.
         */
        @Implementation
        protected static Bitmap decodeResource(Resources res, int id) {
            throw new OutOfMemoryError();
        }
    }

    @Test
    @Config(shadows = OutOfMemoryBitmapFactory.class)
    public void outOfMemoryClosesTheLockScreenInsteadOfLeavingItStuck() {
        ActivityController<BlankActivity> blank = Robolectric.buildActivity(BlankActivity.class).setup();

        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
        // Runs the work the service posted, so the failure has taken effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(lockView((ShadowWindowManagerImpl) shadowOf((WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE))));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(blank.get().isFinishing());
        // As the system would, so that their receivers leave the shared broadcast manager
        service.destroy();
        blank.destroy();
    }

    @Test
    public void everyFifthUnlockShowsAnInterstitial() {
        PreferenceHelper.putInt(app, "count_locked", 4);
        BlankActivity blank = Robolectric.buildActivity(BlankActivity.class).setup().get();

        // Sent through the same app-wide local broadcast manager that BlankActivity's receivers
        // are registered on.
        LocalBroadcastManager.getInstance(blank).sendBroadcast(new Intent("show_ad"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // 4 becomes 5, the fifth lock.
        assertEquals(5, PreferenceHelper.getInt(app, "count_locked", 0));
        assertEquals(1, Logged.count("EventLog", "admob_interstitial=showed"));
        assertTrue(blank.isFinishing());
    }
}
