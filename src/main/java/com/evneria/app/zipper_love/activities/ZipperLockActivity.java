/*
 * A lock screen activity that binds its image and text views, dismisses the keyguard and measures
 * the screen. It passes all of these to a ZipperLockView it creates. A back press calls that
 * view's unlock instead of the default back behaviour.
 */
package com.evneria.app.zipper_love.activities;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evneria.app.zipper_love.R;
import com.evneria.app.zipper_love.ZipperLockView;
import com.evneria.app.util.DeviceUtils;

public class ZipperLockActivity extends BaseActivity {

    /**
     * Created at the end of onCreate. onBackPressed depends on it being set.
     */
    private ZipperLockView lockScreen;

    @InjectView(R.id.imageViewZipper)
    ImageView imageViewZipper;
    @InjectView(R.id.imageViewBackground)
    ImageView imageViewBackground;
    @InjectView(R.id.textViewTime)
    TextView textViewTime;
    @InjectView(R.id.textViewDate)
    TextView textViewDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockscreen);
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // The view takes the screen's height first, then its width.
        int height = DeviceUtils.getScreenSize(activity, 1);
        int width = DeviceUtils.getScreenSize(activity, 0);

        // The views passed here come from ButterKnife.inject, so this line must stay after that
        // call.
        lockScreen = new ZipperLockView(activity, context, analyticsHelper, height, width, imageViewZipper, imageViewBackground, textViewTime, textViewDate, true);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Removes the bitmaps from both image views so that these views stop referencing them.
     */
    public void clearImages() {
        imageViewZipper.setImageBitmap(null);
        imageViewBackground.setImageBitmap(null);
    }

    @Override
    public void onBackPressed() {
        // The default behaviour is not called here, so the activity closes only if unlock does so.
        lockScreen.unlock();
    }
}
