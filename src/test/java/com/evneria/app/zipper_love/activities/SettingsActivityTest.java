/*
 * Robolectric tests for the settings screen, which keeps each choice under a PreferenceHelper key
 * such as zipper_number, background_number, sound or one of the check-box booleans. Tests seed
 * keys, open SettingsActivity with open(), drive its views and compare the stored values with what
 * the views show. shown() reads which drawable resource backs a view, text() reads a label and
 * click() clicks then idles the main looper; timed effects such as the background slide and the
 * speaker animation are advanced with idleFor.
 */
package com.evneria.app.zipper_love.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evneria.app.zipper_love.Logged;
import com.evneria.app.zipper_love.R;
import com.evneria.app.zipper_love.services.ApplicationService;
import com.evneria.app.zipper_love.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private SettingsActivity activity;

    private SettingsActivity open() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return activity;
    }

    /**
     * Only works for views whose background was created from a resource id.
     */
    private int shown(int viewId) {
        return shadowOf(activity.findViewById(viewId).getBackground()).getCreatedFromResId();
    }

    private String text(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private void click(int viewId) {
        activity.findViewById(viewId).performClick();
        // lets ButterKnife's click debouncing re-arm
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void restoresTheSavedChoicesAndStartsTheService() {
        // Seeded before open(), since the activity reads them while it is set up; vibration and
        // show_time are left unset and still show checked, so their default is true.
        PreferenceHelper.putInt(app, "zipper_number", 2);
        PreferenceHelper.putInt(app, "pendant_number", 1);
        PreferenceHelper.putInt(app, "background_number", 2);
        PreferenceHelper.putInt(app, "sound", 3);
        PreferenceHelper.putBoolean(app, "lockscreen", false);
        PreferenceHelper.putBoolean(app, "show_date", false);

        open();

        // zipper_number 2 shows zipper02 named Silver and pendant_number 1 shows pendant01 named
        // Red: the stored numbers are positions in the resource arrays.
        assertEquals(R.drawable.zipper02, shown(R.id.viewZipper));
        assertEquals("Silver", text(R.id.textViewZipper));
        assertEquals(R.drawable.pendant01, shown(R.id.viewPendant));
        assertEquals("Red", text(R.id.textViewPendant));
        assertEquals(R.drawable.background02, shown(R.id.viewChangeBackground));
        // sound 3 checks the fourth button, radioButton03.
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButton03)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBoxLockScreen)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBoxVibration)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBoxTime)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBoxDate)).isChecked());
        assertTrue(Logged.has("AdMob", "banner load"));
        // With no running service reported by ActivityManager, opening Settings starts
        // ApplicationService.
        assertEquals(ApplicationService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aRunningServiceIsNotStartedAgain() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ApplicationService.class);
        // Reports ApplicationService as already running, so the activity must not start it again.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        open();

        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void pickersStoreAndShowThePickedItem() {
        open();

        click(R.id.layoutZipper);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.dialogGridView);
        // Three zippers; grid position 1 shows icon_zipper01, so positions match the numeric
        // suffixes.
        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals(R.drawable.icon_zipper01, shadowOf(cell.findViewById(R.id.imageView).getBackground()).getCreatedFromResId());
        // One pick stores the position, updates the preview and label, logs the choice and
        // dismisses the dialog.
        grid.performItemClick(cell, 1, 1);

        assertEquals(1, PreferenceHelper.getInt(app, "zipper_number", 0));
        assertEquals(R.drawable.zipper01, shown(R.id.viewZipper));
        assertEquals("Gold", text(R.id.textViewZipper));
        assertTrue(Logged.has("EventLog", "event zipper_number{param=1}"));
        assertFalse(dialog.isShowing());

        click(R.id.layoutPendant);
        grid = ShadowDialog.getLatestDialog().findViewById(R.id.dialogGridView);
        // A null view again: position 2 alone selects Pink.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, PreferenceHelper.getInt(app, "pendant_number", 0));
        assertEquals("Pink", text(R.id.textViewPendant));

        // the background picker has no label, and the arrows go on from the picked background
        click(R.id.layoutBackground);
        grid = ShadowDialog.getLatestDialog().findViewById(R.id.dialogGridView);
        grid.performItemClick(null, 2, 2);
        assertEquals(2, PreferenceHelper.getInt(app, "background_number", 0));
        assertEquals(R.drawable.background02, shown(R.id.viewChangeBackground));
        // Right from background 2 wraps to 0, so the arrows cycle through three backgrounds, 0 to
        // 2.
        click(R.id.viewChangeBackgroundRight);
        assertEquals(0, PreferenceHelper.getInt(app, "background_number", -1));
    }

    @Test
    public void arrowsStepWithWrapAroundAndResetTheBrightness() {
        open();
        SeekBar brightness = activity.findViewById(R.id.seekBarBrightness);
        // Moves the bar off its middle first, so the reset done by the arrow can be seen.
        brightness.setProgress(0);

        // A plain performClick, not click(), so the looper is not idled and the slide-out is still
        // running for the next checks.
        activity.findViewById(R.id.viewChangeBackgroundLeft).performClick();

        // Left from the default background 0 wraps to 2.
        assertEquals(2, PreferenceHelper.getInt(app, "background_number", -1));
        // A background change puts the bar back at 50, which stores 0 and hides the overlay.
        assertEquals(50, brightness.getProgress());
        assertEquals(0, PreferenceHelper.getInt(app, "background_brightness", -1));
        assertEquals(View.GONE, activity.findViewById(R.id.viewChangeBackgroundBrightness).getVisibility());
        assertEquals("shown until the slide-out ends", R.drawable.background00, shown(R.id.viewChangeBackground));
        // After 400 ms the slide-out has ended and the new background is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(R.drawable.background02, shown(R.id.viewChangeBackground));
        assertTrue(Logged.has("EventLog", "event changeBackground(){param=2}"));

        click(R.id.viewChangeBackgroundRight);
        assertEquals(0, PreferenceHelper.getInt(app, "background_number", -1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(R.drawable.background00, shown(R.id.viewChangeBackground));
    }

    @Test
    public void soundButtonsStoreTheChoiceAndPlayItsPreview() {
        // Every media source reports a 1500 ms duration and no preparation delay, which the later
        // 1500 ms idle waits out.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        open();

        click(R.id.radioButton02);

        // Only the clicked button stays checked, so the six buttons act as one group.
        int[] radios = {R.id.radioButton00, R.id.radioButton01, R.id.radioButton02, R.id.radioButton03, R.id.radioButton04, R.id.radioButton05};
        for (int i = 0; i < radios.length; i++) {
            assertEquals(i == 2, ((RadioButton) activity.findViewById(radios[i])).isChecked());
        }
        assertEquals(2, PreferenceHelper.getInt(app, "sound", -1));
        // The SoundPool is read from the private soundPool field, and the test reports the sample
        // as loaded before checking that it played.
        SoundPool pool = ReflectionHelpers.getField(activity, "soundPool");
        shadowOf(pool).notifyResourceLoaded(R.raw.sound_unzip02, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.sound_unzip02));
        // The speaker animates while the preview plays and is back to speaker01 once its 1500 ms
        // have passed.
        assertEquals(R.drawable.animation_speaker, shown(R.id.imageViewSpeaker));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(R.drawable.speaker01, shown(R.id.imageViewSpeaker));

        click(R.id.radioButton00);
        assertEquals(0, PreferenceHelper.getInt(app, "sound", -1));
        // Sound 0 stores the choice but plays nothing, so the speaker stays still.
        assertEquals("no preview for no sound", R.drawable.speaker01, shown(R.id.imageViewSpeaker));
    }

    @Test
    public void barsStoreTheOverlayColourAndTheVolume() {
        open();
        SeekBar brightness = activity.findViewById(R.id.seekBarBrightness);
        View overlay = activity.findViewById(R.id.viewChangeBackgroundBrightness);

        // Progress maps to a colour with alpha 0x50: 0 stores black 0x50000000, 100 stores white
        // 0x50FFFFFF, and 50 stores 0 and hides the overlay; the stored colour is also the
        // overlay's background.
        brightness.setProgress(0);
        assertEquals(0x50000000, PreferenceHelper.getInt(app, "background_brightness", -1));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(0x50000000, ((ColorDrawable) overlay.getBackground()).getColor());
        brightness.setProgress(100);
        assertEquals(0x50FFFFFF, PreferenceHelper.getInt(app, "background_brightness", -1));
        brightness.setProgress(50);
        assertEquals(0, PreferenceHelper.getInt(app, "background_brightness", -1));
        assertEquals(View.GONE, overlay.getVisibility());

        ((SeekBar) activity.findViewById(R.id.seekBarVolume)).setProgress(40);
        // Progress 40 stores 50, so the saved volume is not the raw bar progress.
        assertEquals(50, PreferenceHelper.getInt(app, "sound_volume", -1));
    }

    @Test
    public void checkBoxesStoreTheirSettings() {
        open();
        // Keys line up with boxes by index; each box starts checked, so one click must store
        // false.
        String[] keys = {"lockscreen", "vibration", "show_time", "show_date"};
        int[] boxes = {R.id.checkBoxLockScreen, R.id.checkBoxVibration, R.id.checkBoxTime, R.id.checkBoxDate};
        for (int i = 0; i < boxes.length; i++) {
            click(boxes[i]);
            assertFalse(keys[i], PreferenceHelper.getBoolean(app, keys[i], true));
        }
    }
}
