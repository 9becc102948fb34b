/*
 * Robolectric tests for the lock preview that Settings' Preview button opens. openPreview starts
 * the preview with the exact Intent Settings started, then the tests read the zipper ImageView's
 * bitmap, find its first drawn pixel with Zipper.drawnPixel and drag from there with Zipper.drag.
 * A drag down of 0.8 of the screen height unlocks and returns to Settings, 0.7 snaps back, and a
 * drag that starts beside the drawn zipper does nothing.
 */
package com.evneria.app.zipper_love.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evneria.app.zipper_love.Logged;
import com.evneria.app.zipper_love.R;
import com.evneria.app.zipper_love.Zipper;
import com.evneria.app.zipper_love.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics makes bitmaps hold real pixels, which drawnPixel and getPixel rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZipperLockActivityTest {

    private ZipperLockActivity activity;

    /** Opens the preview the way Settings' Preview button does. */
    private ZipperLockActivity openPreview() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.buttonPreview).performClick();
        Intent preview = shadowOf(settings).getNextStartedActivity();
        activity = Robolectric.buildActivity(ZipperLockActivity.class, preview).setup().get();
        // Runs queued looper work so the zipper is drawn before the test reads the bitmap.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the current drawable on each call, so a later call sees where the zipper now is.
     */
    private Bitmap touchBitmap() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageViewZipper)).getDrawable()).getBitmap();
    }

    @Test
    public void showsTheChosenZipperWithTimeAndDate() {
        // Background 1 is seeded as the dark background, on which the time must be drawn white.
        PreferenceHelper.putInt(RuntimeEnvironment.getApplication(), "background_number", 1);
        PreferenceHelper.putBoolean(RuntimeEnvironment.getApplication(), "show_date", false);
        openPreview();

        assertTrue("the zipper is drawn", Zipper.drawnPixel(touchBitmap()) != null);
        TextView time = activity.findViewById(R.id.textViewTime);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals("white on the dark background", Color.WHITE, time.getCurrentTextColor());
        // With show_date false the date is INVISIBLE rather than GONE, so it keeps its place in
        // the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textViewDate).getVisibility());
    }

    @Test
    public void aLongDragDownUnlocksThePreview() {
        openPreview();
        View zipper = activity.findViewById(R.id.imageViewZipper);
        Point start = Zipper.drawnPixel(touchBitmap());

        // A drag of 0.8 of the screen height, started on the zipper's top drawn pixel, is long
        // enough to unlock.
        Zipper.drag(zipper, start.x, start.y, 0.8f * activity.getResources().getDisplayMetrics().heightPixels);

        assertTrue(Logged.has("EventLog", "event unlockZipperPreview"));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aShortDragOrATouchBesideTheZipperKeepsItLocked() {
        openPreview();
        View zipper = activity.findViewById(R.id.imageViewZipper);
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        Point start = Zipper.drawnPixel(touchBitmap());

        Zipper.drag(zipper, start.x, start.y, 0.7f * height);
        assertFalse(activity.isFinishing());
        // After a 0.7 drag the first drawn pixel is back where it started, so the zipper snapped
        // back.
        assertEquals("snapped back", start, Zipper.drawnPixel(touchBitmap()));

        // Column 0 on the zipper's top row is transparent, so a drag starting there misses the
        // zipper, and even 0.9 of the height unlocks nothing.
        assertEquals(0, touchBitmap().getPixel(0, start.y));
        Zipper.drag(zipper, 0, start.y, 0.9f * height);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backUnlocksThePreview() {
        openPreview();

        // Back in the preview counts as an unlock and logs the same event as a full drag.
        activity.onBackPressed();

        assertTrue(Logged.has("EventLog", "event unlockZipperPreview"));
        assertTrue(activity.isFinishing());
    }
}
