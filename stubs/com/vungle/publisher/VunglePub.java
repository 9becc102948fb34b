/*
 * Stand-in for the Vungle video ad SDK, which can't be had here: no video is ever playable.
 */
package com.vungle.publisher;

import android.util.Log;

public class VunglePub {

    public boolean isAdPlayable() {
        return false;
    }

    public void playAd() {
        Log.d("Vungle", "playAd");
    }

    public void onPause() {
        Log.d("Vungle", "onPause");
    }

    public void onResume() {
        Log.d("Vungle", "onResume");
    }
}
