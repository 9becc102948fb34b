package com.evneria.app.zipper_love.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evneria.app.zipper_love.R;
import com.evneria.app.zipper_love.ZipperLockView;
import com.evneria.app.util.DeviceUtils;

/**
 * Zipper lock screen. ZipperLockView drives the four injected views; the activity only builds it
 * and routes Back.
 */
public class ZipperLockActivity extends BaseActivity {

    private ZipperLockView lockScreen;
    private Context context3;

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
        context3 = this;

        // Modes 1 and 0 of getScreenSize are passed to the view as x and y, in that order.
        int x = DeviceUtils.getScreenSize(activity, 1);
        int y = DeviceUtils.getScreenSize(activity, 0);

        lockScreen = new ZipperLockView(activity, context3, analyticsHelper, x, y, imageViewZipper, imageViewBackground, textViewTime, textViewDate, true);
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
     * Drops the bitmaps from both image views so they are no longer referenced here.
     */
    public void clearImages() {
        imageViewZipper.setImageBitmap(null);
        imageViewBackground.setImageBitmap(null);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it goes through the lock view's unlock path.
        lockScreen.unlock();
    }
}
