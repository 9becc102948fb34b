/*
 * The home screen. Once created, it queues an ad request, starts an endless pulse that moves
 * across its three buttons, and fills the cross-promo list. Each button click first logs an
 * analytics event, then opens SettingsActivity, the store developer page, or a Facebook page. The
 * back press never calls the default behaviour and goes through handleExit with 2.
 */
package com.evneria.app.zipper_love.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evneria.app.zipper_love.R;
import com.evneria.crosspromo.CrossPromoLauncher;

public class LauncherActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.inject in onCreate and are null before that call.
     */
    @InjectView(R.id.buttonStart)
    Button buttonStart;
    @InjectView(R.id.buttonOurOtherFreeApps)
    Button buttonOurOtherFreeApps;
    @InjectView(R.id.buttonLikeUs)
    Button buttonLikeUs;
    @InjectView(R.id.listViewCrosspromo)
    ListView listViewCrosspromo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ButterKnife.inject(this);

        // Show ad
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showAd(activity, 4);
            }
        });

        // Animations for buttons
        startButtonAnimations();

        // analyticsHelper is passed so the list logs through the same tracker as the rest of the
        // activity.
        CrossPromoLauncher.showCrossPromoList(2, analyticsHelper, activity, listViewCrosspromo);
    }

    /**
     * A single animation object scales to 104% wide and 102% tall around the view's centre. Its
     * listener is swapped before each start, so it plays on buttonStart, then
     * buttonOurOtherFreeApps, then buttonLikeUs. It then calls this method again to begin a new
     * cycle with a new object.
     */
    private void startButtonAnimations() {
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.04f, 1.0f, 1.02f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(250);
        // One reversed repeat makes the button grow and shrink back, taking 500 ms per button plus
        // the start offset.
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setStartOffset(500);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the finished view lets the same animation object start on the next
                // button.
                buttonStart.clearAnimation();
                // The second and third buttons wait 50 ms. The 500 ms offset applies only to the
                // first button of each cycle, because each cycle builds a new object.
                scaleAnimation.setStartOffset(50);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        buttonOurOtherFreeApps.clearAnimation();
                        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                buttonLikeUs.clearAnimation();
                                // The recursive call starts the loop again. Nothing in this class
                                // stops it.
                                startButtonAnimations();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        buttonLikeUs.startAnimation(scaleAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                buttonOurOtherFreeApps.startAnimation(scaleAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        buttonStart.startAnimation(scaleAnimation);
    }

    @OnClick(R.id.buttonStart)
    void start() {
        analyticsHelper.trackUserClicked("buttonStart", null);
        startActivity(new Intent(context, SettingsActivity.class));
        // The ad is requested after the settings screen has been launched.
        showAd(activity, 4);
    }

    @OnClick(R.id.buttonOurOtherFreeApps)
    void otherFreeApps() {
        analyticsHelper.trackOtherApps();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
    }

    @OnClick(R.id.buttonLikeUs)
    void buttonLikeUs() {
        analyticsHelper.trackUserClicked("buttonLikeUs", null);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplestudio")));
    }

    @Override
    public void onBackPressed() {
        analyticsHelper.trackUserClicked("onBackPressed()", null);
        // The default back behaviour is not called. Without a network, handleExit finishes the
        // activity. With one, it passes to showStartAppOrFallback.
        handleExit(activity, 2);
    }
}
