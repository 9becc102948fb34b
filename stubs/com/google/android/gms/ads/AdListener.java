/*
 * Stand-in for the AdMob SDK (Google Mobile Ads), which can't be had here: the interstitial's
 * listener. a() loaded, b() opened, c() closed, d() clicked, onAdFailedToLoad(code) not loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
