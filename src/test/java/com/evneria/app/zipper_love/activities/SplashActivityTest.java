/*
 * Robolectric test for the launch screen: it confirms the package's launch Intent targets
 * SplashActivity, checks the title position and the start event, then advances the main looper to
 * show that the menu opens at the two-second mark and not before.
 */
package com.evneria.app.zipper_love.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.evneria.app.zipper_love.Logged;
import com.evneria.app.zipper_love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsTheSplashThenOpensTheMenuAfterTwoSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Built from the real launch Intent, as the launcher would start it.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.findViewById(R.id.textViewEvneRia).getLayoutParams();
        // The title's top margin is a quarter of the screen height, for example 480 on a display
        // 1920 pixels high.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 4, params.topMargin);
        assertTrue(Logged.has("EventLog", "event start"));
        assertTrue(Logged.has("GoogleAnalytics", "category=start"));

        // At 1900 ms nothing has started and the splash is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Another 100 ms reaches 2000 ms, when LauncherActivity starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
