/*
 * Runs a zipper-style lock screen on two stacked ImageViews. Zipper, pendant and background come
 * from resource arrays and preferences, and two full-screen bitmaps are built: one shows the
 * background only through a zipper-shaped mask, the other shows the zipper and pendant. The touch
 * listener slides both layers down with the finger, plays a looping sound whose rate follows drag
 * speed, and unlocks when the drag covers 80% of the height, otherwise snapping back. A clock
 * runnable refreshes time and date every ten seconds, and unlock posts a recycler that frees the
 * bitmaps, stops the clock and releases the sound pool.
 */
package com.evneria.app.zipper_love;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evneria.analytics.AnalyticsTracker;
import com.evneria.app.util.DeviceUtils;
import com.evneria.app.zipper_love.util.PreferenceHelper;
import com.evneria.app.zipper_love.activities.SettingsActivity;
import com.evneria.app.zipper_love.activities.ZipperLockActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ZipperLockView {
    private Context context;
    /**
     * Null means lock-screen mode, where unlock and the out-of-memory path send broadcasts; when
     * set, they finish this activity instead.
     */
    private Activity activity = null;
    private AnalyticsTracker tracker;
    private Vibrator vibrator;
    private ImageView lockView;
    private ImageView touchView;
    private Canvas touchCanvas;
    private Canvas lockCanvas;
    private Canvas overlayCanvas;
    private Paint plainPaint;
    private Paint maskPaint;
    private SoundPool soundPool;
    private Bitmap zipperMask;
    private Bitmap zipperBitmap;
    private Bitmap pendantBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap lockBitmap;
    private Bitmap touchBitmap;
    private TextView timeView;
    private TextView dateView;
    /**
     * True from a down event on a visible zipper pixel until the gesture ends; move events do
     * nothing while it is false.
     */
    private boolean touching = false;
    private boolean previewMode = false;
    private boolean vibrationEnabled;
    private boolean showTime;
    private boolean showDate;
    private int width;
    private int height;
    /**
     * Stream returned by SoundPool.play for the current drag, used to change its volume and rate
     * while moving.
     */
    private int streamId;
    /**
     * Sample picked by the sound preference; it stays 0 when that preference is outside 1..5.
     */
    private int soundId;
    /**
     * Resting vertical position of the mask, zipper and pendant: minus 21% of the scaled zipper
     * height, so the top of each layer starts above the screen.
     */
    private int offsetY;
    /**
     * ARGB color painted over the background in initViews, read from background_brightness with a
     * default of 0.
     */
    private int backgroundBrightness;
    private int zipperRes;
    private int pendantRes;
    private int backgroundRes;
    /**
     * Volume factor for both channels: the sound_volume percent divided by 100.
     */
    private float soundVolume = 1.0F;
    /**
     * Position of the down event; drag distance is measured from downY.
     */
    private float downX;
    private float downY;
    /**
     * Position of the previous move event; the vertical distance to the current event is the drag
     * speed.
     */
    private float lastX;
    private float lastY;
    private List<ThemeItem> pendants = new ArrayList<>();
    private List<ThemeItem> zippers = new ArrayList<>();
    private List<ThemeItem> backgrounds = new ArrayList<>();
    /**
     * Created without a looper argument, so it runs clock updates on the thread that built this
     * object.
     */
    private Handler handler = new Handler();
    /**
     * Reads day, year, hour and minute, posts the text update through the handler, then schedules
     * itself again in 10 seconds; the chain stops only when the recycler removes its callbacks.
     */
    private Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            Calendar c = Calendar.getInstance();
            final int day = c.get(Calendar.DAY_OF_MONTH);
            final int year = c.get(Calendar.YEAR);
            final int hour = c.get(Calendar.HOUR_OF_DAY);
            final int minute = c.get(Calendar.MINUTE);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (showTime) {
                        timeView.setVisibility(View.VISIBLE);
                        // 24-hour time with two digits per part, so 9:05 shows as 09:05.
                        String timeText = String.format("%02d", hour) + ":" + String.format("%02d", minute);
                        timeView.setText(timeText);
                    } else {
                        timeView.setVisibility(View.INVISIBLE);
                    }

                    if (showDate) {
                        dateView.setVisibility(View.VISIBLE);
                        // Day number, full month name in the default locale, then year; the
                        // Calendar c read above also supplies the month.
                        String dateText = day + " " + c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + year;
                        dateView.setText(dateText);
                    } else {
                        dateView.setVisibility(View.INVISIBLE);
                    }
                }
            });

            handler.postDelayed(clockRunnable, 10000);
        }
    };

    /**
     * Note that height comes before width in the parameters; both size every bitmap built here and
     * set the unlock distance.
     */
    public ZipperLockView(Activity activity, Context context, AnalyticsTracker tracker, int height, int width, ImageView touchView, ImageView lockView, TextView timeView, TextView dateView, boolean previewMode) {
        this.activity = activity;
        this.context = context;
        this.tracker = tracker;
        this.lockView = lockView;
        this.touchView = touchView;
        this.height = height;
        this.width = width;
        this.timeView = timeView;
        this.dateView = dateView;
        this.previewMode = previewMode;
        this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        // One stream at a time on the music stream; it must exist before loadSettings loads the
        // sound into it.
        this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        // loadSettings must run first, because initViews needs the resource ids and brightness it
        // sets, and setTextColors inside it already uses timeView and dateView, which were
        // assigned above.
        loadSettings();
        initViews();
    }

    /**
     * Stored numbers are list indices, so each must be below its list's size. When a stored number
     * is 0, that list needs at least two entries, because randomInRange(1, 0) gives nextInt a
     * bound of 0.
     */
    private void loadSettings() {
        zippers = loadItems(R.array.zippers, R.array.iconZippers, R.array.namesZippers);
        pendants = loadItems(R.array.pendants, R.array.iconPendants, R.array.namesPendants);
        backgrounds = loadItems(R.array.backgrounds, R.array.iconBackgrounds, R.array.namesBackgrounds);

        int zipperNumber = PreferenceHelper.getInt(context, "zipper_number", 0);
        int pendantNumber = PreferenceHelper.getInt(context, "pendant_number", 0);
        int backgroundNumber = PreferenceHelper.getInt(context, "background_number", 0);

        // A stored number of 0 picks a random item from index 1 on
        if (backgroundNumber == 0) {
            // With 21 backgrounds this draws from 1..20, and the same index chooses the text
            // colors.
            int randomBackgroundNumber = DeviceUtils.randomInRange(1, backgrounds.size() - 1);
            backgroundRes = backgrounds.get(randomBackgroundNumber).getResourceId();
            setTextColors(randomBackgroundNumber);
        } else {
            backgroundRes = backgrounds.get(backgroundNumber).getResourceId();
            setTextColors(backgroundNumber);
        }

        if (zipperNumber == 0) {
            zipperRes = zippers.get(DeviceUtils.randomInRange(1, zippers.size() - 1)).getResourceId();
        } else {
            zipperRes = zippers.get(zipperNumber).getResourceId();
        }

        if (pendantNumber == 0) {
            pendantRes = pendants.get(DeviceUtils.randomInRange(1, pendants.size() - 1)).getResourceId();
        } else {
            pendantRes = pendants.get(pendantNumber).getResourceId();
        }

        backgroundBrightness = PreferenceHelper.getInt(context, "background_brightness", 0);
        vibrationEnabled = PreferenceHelper.getBoolean(context, "vibration", true);
        soundVolume = PreferenceHelper.getInt(context, "sound_volume", 100) / 100.0F;

        // Each value from 1 to 5 loads one unzip sample with priority 1; any other value loads
        // nothing.
        switch (PreferenceHelper.getInt(context, "sound", 1)) {
            case 1:
                soundId = soundPool.load(context, R.raw.sound_unzip01, 1);
                break;
            case 2:
                soundId = soundPool.load(context, R.raw.sound_unzip02, 1);
                break;
            case 3:
                soundId = soundPool.load(context, R.raw.sound_unzip03, 1);
                break;
            case 4:
                soundId = soundPool.load(context, R.raw.sound_unzip04, 1);
                break;
            case 5:
                soundId = soundPool.load(context, R.raw.sound_unzip05, 1);
                break;
        }

        showTime = PreferenceHelper.getBoolean(context, "show_time", true);
        showDate = PreferenceHelper.getBoolean(context, "show_date", true);
    }

    private void initViews() {
        plainPaint = new Paint();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.reset();
        maskPaint.setFilterBitmap(false);
        // SRC_IN keeps each source pixel only where the canvas already has alpha, so the zipper
        // mask works as a stencil for the background; bitmap filtering is off for this paint.
        maskPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));

        try {
            // Mask, zipper and pendant are fitted to the screen width at twice the screen height,
            // keeping their aspect ratio, and copied as mutable ARGB_8888 so their transparency is
            // kept.
            zipperMask = loadBitmap(R.drawable.zipper_mask, Bitmap.Config.ARGB_8888);
            zipperBitmap = loadBitmap(zipperRes, Bitmap.Config.ARGB_8888);
            pendantBitmap = loadBitmap(pendantRes, Bitmap.Config.ARGB_8888);
            // The background is stretched to exactly width by height, ignoring aspect ratio, and
            // copied to a mutable RGB_565 bitmap so the brightness color can be drawn onto it.
            backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), backgroundRes);
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, width, height, true).copy(Bitmap.Config.RGB_565, true);
        } catch (OutOfMemoryError e) {
            // Out of memory ends the lock: the preview finishes its activity, and the lock screen
            // sends what an unlock sends, so its overlay and BlankActivity close.
            if (activity != null) {
                this.activity.finish();
            } else {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("show_ad"));
                sendUnlockBroadcast();
            }
            // Returning here leaves the canvases unset, with no touch listener and no clock
            // attached.
            return;
        }

        Canvas brightnessCanvas = new Canvas(backgroundBitmap);
        // Draws the stored brightness int as an ARGB color over the background with default
        // blending; the default of 0 is fully transparent and changes nothing.
        brightnessCanvas.drawColor(backgroundBrightness);
        lockBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        lockCanvas = new Canvas(lockBitmap);
        touchBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        touchCanvas = new Canvas(touchBitmap);
        // Example: a scaled zipper 2400 px tall gives offsetY -504, so its top 504 px start above
        // the screen.
        offsetY = -(int) (0.21 * zipperBitmap.getHeight());
        // The background shows through only where the zipper mask is drawn
        lockCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
        // The mask must be drawn before the background: with SRC_IN, drawing the background onto a
        // cleared canvas would keep nothing.
        lockCanvas.drawBitmap(zipperMask, 0.0F, offsetY, plainPaint);
        lockCanvas.drawBitmap(backgroundBitmap, 0.0F, 0.0F, maskPaint);
        lockView.setImageBitmap(lockBitmap);
        touchCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
        // The pendant is drawn after the zipper at the same offset, so it lies on top; the down
        // handler tests this layer's transparent pixels.
        touchCanvas.drawBitmap(zipperBitmap, 0.0F, offsetY, plainPaint);
        touchCanvas.drawBitmap(pendantBitmap, 0.0F, offsetY, plainPaint);
        touchView.setImageBitmap(touchBitmap);
        touchView.setOnTouchListener(new TouchListener());
        // Posts one clock run now and one in ten seconds, and each run then reschedules itself.
        handler.post(clockRunnable);
        handler.postDelayed(clockRunnable, 10000);
    }

    /**
     * Background indices 1, 5, 6, 9, 11, 12, 15, 16, 19 and 20 get white time and date text, and
     * every other index gets black; for example 6 gives white and 7 gives black.
     */
    private void setTextColors(int number) {
        switch (number) {
            case 1:
            case 5:
            case 6:
            case 9:
            case 11:
            case 12:
            case 15:
            case 16:
            case 19:
            case 20: {
                dateView.setTextColor(Color.WHITE);
                timeView.setTextColor(Color.WHITE);
                break;
            }
            default: {
                dateView.setTextColor(Color.BLACK);
                timeView.setTextColor(Color.BLACK);
                break;
            }
        }
    }

    /**
     * Decodes the resource, fits it to width by twice the height through scaleBitmap, and returns
     * a mutable copy in the given config, so these layers are taller than the screen.
     */
    private Bitmap loadBitmap(int id, Bitmap.Config config) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        bitmap = scaleBitmap(bitmap, width, height * 2);
        return bitmap.copy(config, true);
    }

    /**
     * Landscape sources are first rotated 90 degrees. Then one target side is kept and the other
     * follows the bitmap's ratio: a target wider than tall keeps the height, any other keeps the
     * width. Example: a 1080 by 3840 target and a 500 by 1000 bitmap (ratio 0.5) give 1080 by
     * 2160. A null bitmap or a non-positive size returns the input unchanged.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap != null && height > 0 && width > 0) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = rotateBitmap(bitmap, 90.0F);
            }
            float ratioBitmap = (float) bitmap.getWidth() / bitmap.getHeight();
            float ratioView = (float) width / height;
            if (ratioView > 1.0F) {
                width = (int) (ratioBitmap * height);
            } else {
                height = (int) (width / ratioBitmap);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    private Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Filtering smooths the rotated pixels, and the new bitmap takes the size of the rotated
        // bounds.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Builds one ThemeItem per entry of the picture array, pairing it with the entry at the same
     * index in the icon and name arrays and storing that index as the item's number; a missing
     * resource id reads as 0. The icon and name arrays need at least as many entries as the
     * picture array, and all three are recycled once read.
     */
    private List<ThemeItem> loadItems(int resArray, int resIcons, int resNames) {
        List<ThemeItem> items = new ArrayList<>();
        TypedArray pictures = this.context.getResources().obtainTypedArray(resArray);
        TypedArray icons = this.context.getResources().obtainTypedArray(resIcons);
        TypedArray names = this.context.getResources().obtainTypedArray(resNames);

        for (int i = 0; i < pictures.length(); i++) {
            ThemeItem item = new ThemeItem(i, pictures.getResourceId(i, 0), icons.getResourceId(i, 0), names.getText(i).toString());
            items.add(item);
        }
        icons.recycle();
        pictures.recycle();
        names.recycle();
        return items;
    }

    /**
     * After this runs, the views and canvases are null, the bitmaps are recycled and the sound pool
     * is released. Nothing may draw or play afterwards.
     */
    private Runnable createRecycler() {
        return new Runnable() {
            @Override
            public void run() {
                lockView.setImageBitmap(null);
                lockView = null;
                touchView.setImageBitmap(null);
                touchView = null;
                touchCanvas = null;
                lockCanvas = null;
                overlayCanvas = null;
                zipperMask.recycle();
                zipperBitmap.recycle();
                pendantBitmap.recycle();
                backgroundBitmap.recycle();
                lockBitmap.recycle();
                touchBitmap.recycle();
                // Cancels pending clock runs so the time and date stop refreshing; the sound pool
                // is released last, after which its sound and stream ids can no longer be used.
                handler.removeCallbacks(clockRunnable);
                soundPool.release();
            }
        };
    }

    /**
     * Recycling is posted to a new handler on the current thread, so it runs only after this call
     * and the touch event that made it have returned. Without an activity it reports unlockZipper
     * and broadcasts show_ad, then zipper_unlocked. With one, it reports unlockZipperPreview, has
     * the activity clear its images, opens SettingsActivity and finishes; the cast needs the
     * activity to be a ZipperLockActivity.
     */
    public void unlock() {
        Handler handler = new Handler();
        handler.post(createRecycler());
        if (activity == null) {
            tracker.trackUserClicked("unlockZipper", null);
            Intent intent = new Intent("show_ad");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            sendUnlockBroadcast();
        } else {
            tracker.trackUserClicked("unlockZipperPreview", null);
            ((ZipperLockActivity) this.activity).clearImages();
            Intent intent = new Intent(this.context, SettingsActivity.class);
            this.context.startActivity(intent);
            this.activity.finish();
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered inside this app's process
     * get it.
     */
    private void sendUnlockBroadcast() {
        Intent broadcastIntent = new Intent("zipper_unlocked");
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }

    /**
     * Handles the drag gesture; x and y hold the current event's position for every branch.
     */
    private class TouchListener implements View.OnTouchListener {
        float x;
        float y;

        private TouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            x = event.getX();
            y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // The down point fixes where drag distance is measured from and is the first
                    // point for measuring speed.
                    lastX = downX = x;
                    lastY = downY = y;
                    // Dragging starts only on a non-transparent pixel of the zipper
                    if (x < touchBitmap.getWidth() && y < touchBitmap.getHeight()) {
                        // Touches on fully transparent, empty areas don't start a drag.
                        touching = touchBitmap.getPixel((int) x, (int) y) != Color.TRANSPARENT;
                    }
                    if (touching) {
                        // Loops the chosen sound without end (loop -1) at rate 0.99 and priority
                        // 0; move events then change its volume and rate.
                        streamId = soundPool.play(soundId, soundVolume, soundVolume, 0, -1, 0.99F);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (touching) {
                        touchCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
                        // Drag distance plus the resting offset, clamped so the layers never rise
                        // above rest. Example: offsetY -504, downY 300 and y 900 give newY 96,
                        // while any upward drag keeps -504.
                        float newY = y - downY + offsetY;
                        if (newY < offsetY) {
                            newY = offsetY;
                        }
                        lockCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
                        lockCanvas.drawBitmap(zipperMask, 0.0F, newY, plainPaint);
                        lockCanvas.drawBitmap(backgroundBitmap, 0.0F, 0.0F, maskPaint);
                        lockView.setImageBitmap(lockBitmap);
                        touchCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
                        touchCanvas.drawBitmap(zipperBitmap, 0.0F, newY, plainPaint);
                        touchCanvas.drawBitmap(pendantBitmap, 0.0F, newY, plainPaint);
                        touchView.setImageBitmap(touchBitmap);
                        // Vertical pixels moved since the previous move event, so the value also
                        // depends on how often move events arrive.
                        float speed = Math.abs(lastY - y);
                        // Playback rate follows drag speed, clamped to 0.75..1.5
                        float rate = speed / 100.0F;
                        if (rate > 1.5F) {
                            rate = 1.5F;
                        } else if (rate < 0.75F) {
                            rate = 0.75F;
                        }
                        // Example: 120 px gives rate 1.2 with full volume and a 5 ms vibration; 40
                        // px gives 0.4, raised to 0.75; 3 px mutes the stream without stopping it,
                        // so sound comes back on the next fast move.
                        if (speed > 5.0F) {
                            if (vibrationEnabled) {
                                vibrator.vibrate(5);
                            }
                            soundPool.setVolume(streamId, soundVolume, soundVolume);
                            soundPool.setRate(streamId, rate);
                        } else {
                            soundPool.setVolume(streamId, 0.0F, 0.0F);
                        }
                        // Updated only while touching, so each speed compares two points of the
                        // same drag.
                        lastX = x;
                        lastY = y;
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture never unlocks; it pauses the sound and snaps back below.
                    touching = false;
                case MotionEvent.ACTION_UP: {
                    // Pauses every active stream of the pool, which ends the looping sound whether
                    // or not an unlock follows.
                    soundPool.autoPause();
                    // Unlocks when the finger ends at least 80% of the height below where it went
                    // down. Example: a height of 1920 needs y - downY of 1536 or more.
                    if (y - downY >= 0.8 * height && touching) {
                        unlock();
                    } else {
                        // Otherwise both layers are redrawn at the resting offset, just as
                        // initViews first drew them.
                        lockCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
                        lockCanvas.drawBitmap(zipperMask, 0.0F, offsetY, plainPaint);
                        lockCanvas.drawBitmap(backgroundBitmap, 0.0F, 0.0F, maskPaint);
                        lockView.setImageBitmap(lockBitmap);
                        touchCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
                        touchCanvas.drawBitmap(zipperBitmap, 0.0F, offsetY, plainPaint);
                        touchCanvas.drawBitmap(pendantBitmap, 0.0F, offsetY, plainPaint);
                        touchView.setImageBitmap(touchBitmap);
                    }
                    // Cleared after every up or cancel, so the next gesture must start on the
                    // zipper again.
                    touching = false;
                    break;
                }
            }
            // Returning true claims the whole gesture, so move and up events keep arriving at this
            // listener.
            return true;
        }
    }
}
