/*
 * Stand-in for the StartApp ad SDK, which can't be had here: hears how loading an ad went.
 */
package com.startapp.android.publish;

public interface AdEventListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
