/*
 * Runs the settings screen where the user picks a zipper, pendant, background and unlock sound,
 * adjusts background brightness and volume, and toggles four on/off options, writing each change
 * at once through PreferenceHelper. onCreate binds the views, builds three item lists from
 * parallel resource arrays and restores the stored choices into the views. Only after that does it
 * attach the checkbox and seek-bar listeners, so restoring values does not write them back.
 * Zipper, pendant and background choices go through a full-screen grid dialog; the background can
 * also be stepped with left and right arrows that share backgroundIndex with the dialog. A chosen
 * sound is loaded into a SoundPool that plays it once loading completes, while a timer keeps the
 * speaker icon animated for the sample's length.
 */
package com.evneria.app.zipper_love.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;
import com.nineoldandroids.animation.Animator;
import com.evneria.ads.InterstitialManager;
import com.evneria.app.util.DeviceUtils;
import com.evneria.app.zipper_love.R;
import com.evneria.app.zipper_love.ThemeItem;
import com.evneria.app.zipper_love.ZipperAdapter;
import com.evneria.app.zipper_love.util.PreferenceHelper;
import com.evneria.app.zipper_love.services.ApplicationService;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity {
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.buttonCustomizeZipper)
    Button buttonCustomizeZipper;
    @InjectView(R.id.buttonChangeBackground)
    Button buttonChangeBackground;
    @InjectView(R.id.buttonChangeSound)
    Button buttonChangeSound;
    @InjectView(R.id.buttonOtherSettings)
    Button buttonOtherSettings;
    @InjectView(R.id.buttonPreview)
    Button buttonPreview;
    @InjectView(R.id.layoutZipperCustomize)
    LinearLayout layoutZipperCustomize;
    @InjectView(R.id.layoutChangeBackground)
    RelativeLayout layoutChangeBackground;
    @InjectView(R.id.layoutChangeSound)
    RelativeLayout layoutChangeSound;
    @InjectView(R.id.layoutOtherSettingsOptions)
    LinearLayout layoutOtherSettingsOptions;
    @InjectView(R.id.layoutZipper)
    LinearLayout layoutZipper;
    @InjectView(R.id.viewZipper)
    View viewZipper;
    @InjectView(R.id.textViewZipper)
    TextView textViewZipper;
    @InjectView(R.id.layoutPendant)
    LinearLayout layoutPendant;
    @InjectView(R.id.viewPendant)
    View viewPendant;
    @InjectView(R.id.textViewPendant)
    TextView textViewPendant;
    @InjectView(R.id.viewChangeBackground)
    View viewChangeBackground;
    @InjectView(R.id.viewChangeBackgroundBrightness)
    View viewChangeBackgroundBrightness;
    @InjectView(R.id.seekBarBrightness)
    SeekBar seekBarBrightness;
    @InjectView(R.id.imageViewSpeaker)
    ImageView imageViewSpeaker;
    @InjectView(R.id.seekBarVolume)
    SeekBar seekBarVolume;
    @InjectViews({
            R.id.radioButton00,
            R.id.radioButton01,
            R.id.radioButton02,
            R.id.radioButton03,
            R.id.radioButton04,
            R.id.radioButton05})
    List<RadioButton> listRadioButtonsStart;
    @InjectView(R.id.checkBoxLockScreen)
    CheckBox checkBoxLockScreen;
    @InjectView(R.id.checkBoxVibration)
    CheckBox checkBoxVibration;
    @InjectView(R.id.checkBoxTime)
    CheckBox checkBoxTime;
    @InjectView(R.id.checkBoxDate)
    CheckBox checkBoxDate;

    /**
     * Position of the shown background in backgroundItems, kept equal to the stored
     * background_number. Both the grid dialog and the arrow buttons update it, so each path
     * continues from whatever the other last chose.
     */
    private int backgroundIndex;
    /**
     * Left and right playback volume for sound previews, between 0.1 and 1.0. It starts at 1.0,
     * which matches the volume bar's starting progress of 90 (90 + 10 = 100).
     */
    private float soundVolume = 1.0f;
    /**
     * Created in onCreate and released in onDestroy; every preview sound is loaded into it.
     */
    private SoundPool soundPool;
    /**
     * Resets the speaker icon when a preview ends. A new preview cancels the old timer first, so
     * an earlier sound's timer cannot reset the icon while a later sound is still playing.
     */
    private CountDownTimer speakerTimer;
    /**
     * Filled by buildItems; an item's position in each list is the number stored in preferences
     * for that choice.
     */
    private List<ThemeItem> pendantItems = new ArrayList<>();
    private List<ThemeItem> zipperItems = new ArrayList<>();
    private List<ThemeItem> backgroundItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, because injection looks the views up in the layout that was
        // just inflated.
        ButterKnife.inject(this);

        // Has to come before restoreSettings, which indexes into these lists to show the stored
        // choices.
        loadItemLists();
        restoreSettings();
        InterstitialManager.loadBannerAd((AdView) findViewById(R.id.adView));
        // Posting defers the ad call until onCreate has returned and the current main-thread
        // message has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showAd(activity, 4);
            }
        });

        // Starts ApplicationService only when it is not already running, so reopening settings
        // does not send a second start request.
        if (!DeviceUtils.isServiceRunning(context, ApplicationService.class)) {
            getBaseContext().startService(new Intent(getBaseContext(), ApplicationService.class));
        }

        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        // Playing from the load listener turns every load into a play request: playSoundEffect
        // only loads, and the sample starts once decoding finishes. It uses soundVolume as it
        // stands at that moment, with priority 1, no looping and rate 0.99.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
                soundPool.play(soundId, soundVolume, soundVolume, 1, 0, 0.99f);
            }
        });

        // Each checkbox writes its state under its own key on every toggle; these listeners are
        // attached after restoreSettings, so setting the stored values does not call them.
        checkBoxLockScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceHelper.putBoolean(context, "lockscreen", isChecked);
            }
        });
        checkBoxVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceHelper.putBoolean(context, "vibration", isChecked);
            }
        });
        checkBoxTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceHelper.putBoolean(context, "show_time", isChecked);
            }
        });
        checkBoxDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceHelper.putBoolean(context, "show_date", isChecked);
            }
        });
        // The range is 0 to 100 with 50 meaning no change. setProgress runs before the listener is
        // attached, so the bar starts at 50 without writing a preference or showing the overlay,
        // whatever brightness was stored before.
        seekBarBrightness.setMax(100);
        seekBarBrightness.setProgress(50);
        seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Below 50 darkens the background, above 50 lightens it, 50 leaves it unchanged
                int brightness = 0;
                // Each step away from 50 raises the two alpha digits of the overlay colour by one,
                // using black below the middle and white above it. For example, progress 10 gives
                // "#40000000" and progress 60 gives "#10FFFFFF".
                switch (progress) {
                    case 0: brightness = Color.parseColor("#50000000"); break;
                    case 1: brightness = Color.parseColor("#49000000"); break;
                    case 2: brightness = Color.parseColor("#48000000"); break;
                    case 3: brightness = Color.parseColor("#47000000"); break;
                    case 4: brightness = Color.parseColor("#46000000"); break;
                    case 5: brightness = Color.parseColor("#45000000"); break;
                    case 6: brightness = Color.parseColor("#44000000"); break;
                    case 7: brightness = Color.parseColor("#43000000"); break;
                    case 8: brightness = Color.parseColor("#42000000"); break;
                    case 9: brightness = Color.parseColor("#41000000"); break;
                    case 10: brightness = Color.parseColor("#40000000"); break;
                    case 11: brightness = Color.parseColor("#39000000"); break;
                    case 12: brightness = Color.parseColor("#38000000"); break;
                    case 13: brightness = Color.parseColor("#37000000"); break;
                    case 14: brightness = Color.parseColor("#36000000"); break;
                    case 15: brightness = Color.parseColor("#35000000"); break;
                    case 16: brightness = Color.parseColor("#34000000"); break;
                    case 17: brightness = Color.parseColor("#33000000"); break;
                    case 18: brightness = Color.parseColor("#32000000"); break;
                    case 19: brightness = Color.parseColor("#31000000"); break;
                    case 20: brightness = Color.parseColor("#30000000"); break;
                    case 21: brightness = Color.parseColor("#29000000"); break;
                    case 22: brightness = Color.parseColor("#28000000"); break;
                    case 23: brightness = Color.parseColor("#27000000"); break;
                    case 24: brightness = Color.parseColor("#26000000"); break;
                    case 25: brightness = Color.parseColor("#25000000"); break;
                    case 26: brightness = Color.parseColor("#24000000"); break;
                    case 27: brightness = Color.parseColor("#23000000"); break;
                    case 28: brightness = Color.parseColor("#22000000"); break;
                    case 29: brightness = Color.parseColor("#21000000"); break;
                    case 30: brightness = Color.parseColor("#20000000"); break;
                    case 31: brightness = Color.parseColor("#19000000"); break;
                    case 32: brightness = Color.parseColor("#18000000"); break;
                    case 33: brightness = Color.parseColor("#17000000"); break;
                    case 34: brightness = Color.parseColor("#16000000"); break;
                    case 35: brightness = Color.parseColor("#15000000"); break;
                    case 36: brightness = Color.parseColor("#14000000"); break;
                    case 37: brightness = Color.parseColor("#13000000"); break;
                    case 38: brightness = Color.parseColor("#12000000"); break;
                    case 39: brightness = Color.parseColor("#11000000"); break;
                    case 40: brightness = Color.parseColor("#10000000"); break;
                    case 41: brightness = Color.parseColor("#09000000"); break;
                    case 42: brightness = Color.parseColor("#08000000"); break;
                    case 43: brightness = Color.parseColor("#07000000"); break;
                    case 44: brightness = Color.parseColor("#06000000"); break;
                    case 45: brightness = Color.parseColor("#05000000"); break;
                    case 46: brightness = Color.parseColor("#04000000"); break;
                    case 47: brightness = Color.parseColor("#03000000"); break;
                    case 48: brightness = Color.parseColor("#02000000"); break;
                    case 49: brightness = Color.parseColor("#01000000"); break;
                    case 50: brightness = 0; break;
                    case 51: brightness = Color.parseColor("#01FFFFFF"); break;
                    case 52: brightness = Color.parseColor("#02FFFFFF"); break;
                    case 53: brightness = Color.parseColor("#03FFFFFF"); break;
                    case 54: brightness = Color.parseColor("#04FFFFFF"); break;
                    case 55: brightness = Color.parseColor("#05FFFFFF"); break;
                    case 56: brightness = Color.parseColor("#06FFFFFF"); break;
                    case 57: brightness = Color.parseColor("#07FFFFFF"); break;
                    case 58: brightness = Color.parseColor("#08FFFFFF"); break;
                    case 59: brightness = Color.parseColor("#09FFFFFF"); break;
                    case 60: brightness = Color.parseColor("#10FFFFFF"); break;
                    case 61: brightness = Color.parseColor("#11FFFFFF"); break;
                    case 62: brightness = Color.parseColor("#12FFFFFF"); break;
                    case 63: brightness = Color.parseColor("#13FFFFFF"); break;
                    case 64: brightness = Color.parseColor("#14FFFFFF"); break;
                    case 65: brightness = Color.parseColor("#15FFFFFF"); break;
                    case 66: brightness = Color.parseColor("#16FFFFFF"); break;
                    case 67: brightness = Color.parseColor("#17FFFFFF"); break;
                    case 68: brightness = Color.parseColor("#18FFFFFF"); break;
                    case 69: brightness = Color.parseColor("#19FFFFFF"); break;
                    case 70: brightness = Color.parseColor("#20FFFFFF"); break;
                    case 71: brightness = Color.parseColor("#21FFFFFF"); break;
                    case 72: brightness = Color.parseColor("#22FFFFFF"); break;
                    case 73: brightness = Color.parseColor("#23FFFFFF"); break;
                    case 74: brightness = Color.parseColor("#24FFFFFF"); break;
                    case 75: brightness = Color.parseColor("#25FFFFFF"); break;
                    case 76: brightness = Color.parseColor("#26FFFFFF"); break;
                    case 77: brightness = Color.parseColor("#27FFFFFF"); break;
                    case 78: brightness = Color.parseColor("#28FFFFFF"); break;
                    case 79: brightness = Color.parseColor("#29FFFFFF"); break;
                    case 80: brightness = Color.parseColor("#30FFFFFF"); break;
                    case 81: brightness = Color.parseColor("#31FFFFFF"); break;
                    case 82: brightness = Color.parseColor("#32FFFFFF"); break;
                    case 83: brightness = Color.parseColor("#33FFFFFF"); break;
                    case 84: brightness = Color.parseColor("#34FFFFFF"); break;
                    case 85: brightness = Color.parseColor("#35FFFFFF"); break;
                    case 86: brightness = Color.parseColor("#36FFFFFF"); break;
                    case 87: brightness = Color.parseColor("#37FFFFFF"); break;
                    case 88: brightness = Color.parseColor("#38FFFFFF"); break;
                    case 89: brightness = Color.parseColor("#39FFFFFF"); break;
                    case 90: brightness = Color.parseColor("#40FFFFFF"); break;
                    case 91: brightness = Color.parseColor("#41FFFFFF"); break;
                    case 92: brightness = Color.parseColor("#42FFFFFF"); break;
                    case 93: brightness = Color.parseColor("#43FFFFFF"); break;
                    case 94: brightness = Color.parseColor("#44FFFFFF"); break;
                    case 95: brightness = Color.parseColor("#45FFFFFF"); break;
                    case 96: brightness = Color.parseColor("#46FFFFFF"); break;
                    case 97: brightness = Color.parseColor("#47FFFFFF"); break;
                    case 98: brightness = Color.parseColor("#48FFFFFF"); break;
                    case 99: brightness = Color.parseColor("#49FFFFFF"); break;
                    case 100: brightness = Color.parseColor("#50FFFFFF"); break;
                }
                // At the middle the overlay view is hidden outright instead of painted with colour
                // 0; any other position shows it in the chosen colour.
                if (progress ==  50) {
                    viewChangeBackgroundBrightness.setVisibility(View.GONE);
                } else {
                    viewChangeBackgroundBrightness.setVisibility(View.VISIBLE);
                    viewChangeBackgroundBrightness.setBackgroundColor(brightness);
                }
                // The stored value is the overlay colour itself, 0 at the middle, not the bar
                // position.
                PreferenceHelper.putInt(context, "background_brightness", brightness);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        // The bar spans 0 to 90 and is offset by 10 below, so the stored volume runs from 10 to
        // 100 and cannot reach zero. As with brightness, the starting value is set before the
        // listener is attached.
        seekBarVolume.setMax(90);
        seekBarVolume.setProgress(90);
        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PreferenceHelper.putInt(context, "sound_volume", progress + 10);
                // For example, progress 40 stores 50 and sets soundVolume to 0.5f. The new value
                // applies to the next sample that finishes loading, not to one already playing.
                soundVolume = (progress+10) / 100f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * Makes the button fade between 75% and full opacity and back, every 250 ms, with no end; the
     * animation keeps running until the view is cleared or replaced.
     */
    private void pulseButton(Button button) {
        AlphaAnimation anim = new AlphaAnimation(0.75f, 1f);
        anim.setDuration(250);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);
        button.startAnimation(anim);
    }

    /**
     * Besides building the three item lists, this also starts the preview button's pulse.
     */
    private void loadItemLists() {
        pulseButton(buttonPreview);

        zipperItems = buildItems(R.array.zippers, R.array.iconZippers, R.array.namesZippers);
        pendantItems = buildItems(R.array.pendants, R.array.iconPendants, R.array.namesPendants);
        backgroundItems = buildItems(R.array.backgrounds, R.array.iconBackgrounds, R.array.namesBackgrounds);
    }

    /**
     * Shows stored choices in the views. Each stored index must lie inside its list, or get throws
     * IndexOutOfBoundsException. The defaults are the first zipper, pendant and background, sound
     * 1, and all four options on.
     */
    private void restoreSettings() {
        backgroundIndex = PreferenceHelper.getInt(context, "background_number", 0);
        int zipperIndex = PreferenceHelper.getInt(context, "zipper_number", 0);
        int pendantIndex = PreferenceHelper.getInt(context, "pendant_number", 0);

        viewChangeBackground.setBackgroundResource(backgroundItems.get(backgroundIndex).getDrawableResId());
        viewZipper.setBackgroundResource(zipperItems.get(zipperIndex).getDrawableResId());
        textViewZipper.setText(zipperItems.get(zipperIndex).getName());
        viewPendant.setBackgroundResource(pendantItems.get(pendantIndex).getDrawableResId());
        textViewPendant.setText(pendantItems.get(pendantIndex).getName());
        // The stored sound number is used directly as an index into listRadioButtonsStart; the
        // default of 1 checks radioButton01.
        listRadioButtonsStart.get(PreferenceHelper.getInt(context, "sound", 1)).setChecked(true);
        checkBoxLockScreen.setChecked(PreferenceHelper.getBoolean(context, "lockscreen", true));
        checkBoxVibration.setChecked(PreferenceHelper.getBoolean(context, "vibration", true));
        checkBoxTime.setChecked(PreferenceHelper.getBoolean(context, "show_time", true));
        checkBoxDate.setChecked(PreferenceHelper.getBoolean(context, "show_date", true));
    }

    /**
     * Builds one ThemeItem per entry from three parallel typed arrays: drawable, icon and name.
     * Entry i of each array describes the same item, and i becomes the item's number.
     */
    private List<ThemeItem> buildItems(int items, int icons, int names) {
        List<ThemeItem> list = new ArrayList<>();

        TypedArray pics = getResources().obtainTypedArray(items);
        TypedArray icns = getResources().obtainTypedArray(icons);
        TypedArray nams = getResources().obtainTypedArray(names);
        // The loop count comes from the drawables array, so the icon and name arrays need at least
        // as many entries. getResourceId returns 0 for an entry that is not a resource reference.
        for (int i = 0; i < pics.length(); i++) {
            list.add(new ThemeItem(i, pics.getResourceId(i, 0) , icns.getResourceId(i, 0), nams.getText(i).toString()));
        }
        // Recycling returns the typed arrays to the resource system; none of them is read after
        // this point.
        icns.recycle();
        pics.recycle();
        nams.recycle();

        return list;
    }

    /**
     * Opens the sound with a throwaway MediaPlayer just to read its length in milliseconds, then
     * releases it. Returns 0 when the player cannot be created.
     */
    private long getSoundDuration(int resId) {
        long duration = 0;
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), resId);
        if (mp != null) {
            duration = mp.getDuration();
            mp.release();
        }
        return duration;
    }

    private void playSoundEffect(final int resId) {
        // autoPause pauses every active stream in the pool, so the previous preview stops before
        // the new one starts.
        soundPool.autoPause();
        // Loading is asynchronous; the sound starts from the load-complete listener set up in
        // onCreate.
        soundPool.load(context, resId, 1);
        // The background is set to the speaker animation before getBackground is cast to
        // AnimationDrawable, so the cast relies on that drawable being an animation list.
        imageViewSpeaker.setBackgroundResource(R.drawable.animation_speaker);
        ((AnimationDrawable) imageViewSpeaker.getBackground()).start();
        if (speakerTimer != null) {
            speakerTimer.cancel();
        }
        // The timer runs for the sample's length and only its finish matters. With a length of 0
        // (player not created) it finishes almost at once and the icon returns to speaker01.
        speakerTimer = new CountDownTimer(getSoundDuration(resId), 1000) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                imageViewSpeaker.setBackgroundResource(R.drawable.speaker01);
            }
        };
        speakerTimer.start();
    }

    /**
     * Opens a full-screen grid of items. A tap stores the tapped position under key, puts that
     * item's drawable on view, shows its name on label when one is given, and closes the dialog.
     */
    private void showItemPicker(final List<ThemeItem> items, final String key, final View view, final TextView label) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_grid_view);
        InterstitialManager.loadBannerAd((AdView) dialog.findViewById(R.id.adView));

        GridView gridView = (GridView) dialog.findViewById(R.id.dialogGridView);
        gridView.setAdapter(new ZipperAdapter(context, items));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                analyticsHelper.trackUserClicked(key, String.valueOf(position));
                // Only the background choice needs backgroundIndex updated, so that the arrow
                // buttons step on from the item picked here.
                if (key.equals("background_number")) {
                    backgroundIndex = position;
                }
                // The grid position is stored as is; it equals the ThemeItem number because
                // buildItems numbers items in array order.
                PreferenceHelper.putInt(context, key, position);
                view.setBackgroundResource(items.get(position).getDrawableResId());
                // Backgrounds pass a null label because they have no name field on this screen.
                if (label != null) {
                    label.setText(items.get(position).getName());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.buttonPreview)
    void preview() {
        // Opens the lock screen so the user can try the current settings; changes are already
        // saved, so nothing needs to be passed along.
        analyticsHelper.trackUserClicked("buttonPreview()", null);
        startActivity(new Intent(context, ZipperLockActivity.class));
    }

    @OnClick(R.id.layoutPendant)
    void changePendant() {
        showItemPicker(pendantItems, "pendant_number", viewPendant, textViewPendant);
    }

    @OnClick(R.id.layoutZipper)
    void changeZipper() {
        showItemPicker(zipperItems, "zipper_number", viewZipper, textViewZipper);
    }

    /**
     * The background picker passes null for the label; see the check in showItemPicker.
     */
    @OnClick(R.id.layoutBackground)
    void selectBackground() {
        showItemPicker(backgroundItems, "background_number", viewChangeBackground, null);
    }

    @OnClick({R.id.viewChangeBackgroundRight, R.id.viewChangeBackgroundLeft})
    void changeBackground(final View view) {
        // Drops any overlay before the background changes and stores no overlay colour, as the
        // bar's middle does. Moving the bar to 50 also runs its listener when the bar was
        // somewhere else.
        viewChangeBackgroundBrightness.setVisibility(View.GONE);
        PreferenceHelper.putInt(context, "background_brightness", 0);
        seekBarBrightness.setProgress(50);
        switch (view.getId()) {
            // Left steps back and wraps around: with 5 backgrounds, index 0 becomes 4, index 3
            // becomes 2.
            case R.id.viewChangeBackgroundLeft:
                if (backgroundIndex > 0) {
                    backgroundIndex--;
                } else {
                    backgroundIndex = backgroundItems.size()-1;
                }
                // The old background slides out, then onAnimationEnd sets the new drawable and
                // slides it in from the opposite side. backgroundIndex is read when the animation
                // ends, so a second tap within those 300 ms decides which image appears.
                YoYo.with(Techniques.SlideOutLeft).duration(300).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        viewChangeBackground.setBackgroundResource(backgroundItems.get(backgroundIndex).getDrawableResId());
                        YoYo.with(Techniques.SlideInRight).duration(300).playOn(viewChangeBackground);
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                }).playOn(viewChangeBackground);
                break;
            case R.id.viewChangeBackgroundRight:
                // Right steps forward and wraps around: with 5 backgrounds, index 4 becomes 0.
                if (backgroundIndex < backgroundItems.size()-1) {
                    backgroundIndex++;
                } else {
                    backgroundIndex = 0;
                }
                YoYo.with(Techniques.SlideOutRight).duration(300).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        viewChangeBackground.setBackgroundResource(backgroundItems.get(backgroundIndex).getDrawableResId());
                        YoYo.with(Techniques.SlideInLeft).duration(300).playOn(viewChangeBackground);
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                }).playOn(viewChangeBackground);
                break;
        }
        // The new index is saved at once, before the slide animation has finished.
        PreferenceHelper.putInt(context, "background_number", backgroundIndex);
        // The tapped arrow swings briefly as visual feedback, independent of the background slide.
        YoYo.with(Techniques.Swing).duration(400).playOn(view);
        analyticsHelper.trackUserClicked("changeBackground()", String.valueOf(backgroundIndex));
    }

    @OnClick({R.id.radioButton00,
            R.id.radioButton01,
            R.id.radioButton02,
            R.id.radioButton03,
            R.id.radioButton04,
            R.id.radioButton05})
    void selectSound(RadioButton button) {
        // Every button in the list is unchecked here and the tapped one is checked again at the
        // end, so exactly one of the six stays checked.
        for (int i = 0; i < listRadioButtonsStart.size(); i++) {
            listRadioButtonsStart.get(i).setChecked(false);
        }
        switch (button.getId()) {
            // Choice 0 is stored like the others but plays no preview sound.
            case R.id.radioButton00:
                analyticsHelper.trackUserClicked("changeSound()", String.valueOf(0));
                PreferenceHelper.putInt(context, "sound", 0);
                break;
            case R.id.radioButton01:
                analyticsHelper.trackUserClicked("changeSound()", String.valueOf(1));
                PreferenceHelper.putInt(context, "sound", 1);
                playSoundEffect(R.raw.sound_unzip01);
                break;
            case R.id.radioButton02:
                analyticsHelper.trackUserClicked("changeSound()", String.valueOf(2));
                PreferenceHelper.putInt(context, "sound", 2);
                playSoundEffect(R.raw.sound_unzip02);
                break;
            case R.id.radioButton03:
                analyticsHelper.trackUserClicked("changeSound()", String.valueOf(3));
                PreferenceHelper.putInt(context, "sound", 3);
                playSoundEffect(R.raw.sound_unzip03);
                break;
            case R.id.radioButton04:
                analyticsHelper.trackUserClicked("changeSound()", String.valueOf(4));
                PreferenceHelper.putInt(context, "sound", 4);
                playSoundEffect(R.raw.sound_unzip04);
                break;
            case R.id.radioButton05:
                analyticsHelper.trackUserClicked("changeSound()", String.valueOf(5));
                PreferenceHelper.putInt(context, "sound", 5);
                playSoundEffect(R.raw.sound_unzip05);
                break;
        }
        // Comes after the loop above, which also unchecked the tapped button.
        button.setChecked(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pool created in onCreate; samples loaded for previews go with it.
        soundPool.release();
    }

    @Override
    public void onBackPressed() {
        // The back press is recorded first, then handleExit decides how the screen is left instead
        // of the default finish.
        analyticsHelper.trackUserClicked("onBackPressed()", null);
        handleExit(activity, 2);
    }
}
