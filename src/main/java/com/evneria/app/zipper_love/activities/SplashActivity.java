package com.evneria.app.zipper_love.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.a.a.a.c;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.appevents.AppEventsLogger;
import com.evneria.app.zipper_love.R;
import com.evneria.app.util.DeviceUtils;

/**
 * Shows the splash layout for two seconds, then replaces itself with LauncherActivity.
 */
public class SplashActivity extends BaseActivity {

    // views
    @InjectView(R.id.textViewEvneRia)
    TextView textViewEvneRia;

    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        c.a(this, new com.b.a.a_2(), new com.b.a.a.a_2());

        ButterKnife.inject(this);
        analyticsHelper.trackStart();
        goToLauncher();


        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) textViewEvneRia.getLayoutParams();
        // Pushes the text down by a quarter of getScreenSize(activity, 1); for example, 1920
        // gives a 480 px top margin.
        param.setMargins(0, (int) (DeviceUtils.getScreenSize(activity, 1) * 0.25), 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    protected void goToLauncher() {
        // Show the splash screen for two seconds, then open the launcher

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                Intent i = new Intent(SplashActivity.this, LauncherActivity.class);
                startActivity(i);

                // close this activity
                finish();
                // Called right after finish() so this transition replaces the default one.
                overridePendingTransition(R.anim.abc_fade_in, R.anim.anim_activity);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left early or recreated by a rotation must not open the launcher.
        handler.removeCallbacksAndMessages(null);
    }
}
