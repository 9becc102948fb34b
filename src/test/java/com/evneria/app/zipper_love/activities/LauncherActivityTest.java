/*
 * Robolectric tests for the main menu: each test launches LauncherActivity, runs pending
 * main-looper work so the entry interstitial has shown, clicks a button or a list row, and checks
 * the logged event and the Intent the activity started. The cross-promo list is checked row by row
 * for name, icon resource and a repeating animation, and clicking a row must open that app's store
 * page.
 */
package com.evneria.app.zipper_love.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evneria.app.zipper_love.Logged;
import com.evneria.lib.common.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private LauncherActivity activity;

    @Before
    public void openMenu() {
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Runs queued main-looper work, so the interstitial shown on entry is logged before the
        // first assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ButterKnife's click debouncing re-arm before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startOpensSettingsWithAnInterstitial() {
        // Exactly one at the start, so the count after Start shows the button added one more.
        assertEquals("an interstitial on entry", 1, Logged.count("EventLog", "admob_interstitial=showed"));

        activity.findViewById(R.id.buttonStart).performClick();
        // The 100 ms of looper time lets the interstitial asked for by Start load and show before
        // it is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(Logged.has("EventLog", "event buttonStart"));
        // getNextStartedActivity returns the oldest started Intent not yet read, here the one for
        // Settings.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, Logged.count("EventLog", "admob_interstitial=showed"));
    }

    @Test
    public void otherAppsOpensTheDevelopersStorePage() {
        activity.findViewById(R.id.buttonOurOtherFreeApps).performClick();

        assertTrue(Logged.has("EventLog", "event ourOtherApps"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", intent.getDataString());
    }

    @Test
    public void likeUsOpensThePage() {
        activity.findViewById(R.id.buttonLikeUs).performClick();

        assertTrue(Logged.has("EventLog", "event buttonLikeUs"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/examplestudio", intent.getDataString());
    }

    @Test
    public void crossPromoListsTheOtherAppsAndOpensTheClickedOne() {
        ListView list = activity.findViewById(R.id.listViewCrosspromo);
        ListAdapter adapter = list.getAdapter();
        // Four rows in this order; the last assertion also checks that no event mentions "Love
        // Zipper Lock Screen".
        assertEquals(4, adapter.getCount());
        String[] names = {"Laser Sword", "Cosmic Zipper Lock Screen", "Flag 1 Zipper Lock Screen", "Flag 2 Zipper Lock Screen"};
        int[] icons = {R.drawable.crosspromo_lasersword, R.drawable.crosspromo_zippercosmic, R.drawable.crosspromo_zipperflag01, R.drawable.crosspromo_zipperflag02};
        for (int i = 0; i < names.length; i++) {
            View row = adapter.getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
            ImageView icon = row.findViewById(R.id.imageViewIcon);
            // The shadow's getCreatedFromResId tells which drawable resource the row's icon
            // background was built from.
            assertEquals(icons[i], shadowOf(icon.getBackground()).getCreatedFromResId());
            // A negative repeat count, as Animation.INFINITE is -1, means the label's animation
            // never stops.
            assertTrue("try it pulses", row.findViewById(R.id.textViewTryItForFree).getAnimation().getRepeatCount() < 0);
        }

        // Position 2 is the third row, Flag 1; the clicked view is null, so the click handler must
        // work from the position alone.
        list.performItemClick(null, 2, 2);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app.zipper_flag01", intent.getDataString());
        assertTrue(Logged.has("EventLog", "event crossPromo{appName=Flag 1 Zipper Lock Screen}"));
        assertFalse(Logged.has("EventLog", "Love Zipper Lock Screen"));
    }
}
