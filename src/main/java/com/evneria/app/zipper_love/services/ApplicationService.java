package com.evneria.app.zipper_love.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.evneria.app.zipper_love.activities.BlankActivity;
import com.evneria.app.zipper_love.util.PreferenceHelper;

/**
 * Keeps running once Settings starts it, and brings up the lock screen each time the screen goes
 * off, unless "lockscreen" is unchecked.
 */
public class ApplicationService extends Service {

    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PreferenceHelper.getBoolean(context, "lockscreen", true)) {
                // Started from a service, so the activity needs a task of its own.
                Intent i = new Intent(context, BlankActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_SCREEN_OFF is only delivered to receivers registered in code.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenOffReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
