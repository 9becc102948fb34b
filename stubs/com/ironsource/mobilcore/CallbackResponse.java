/*
 * Stand-in for the MobileCore ad SDK, which can't be had here: what an interstitial reports back.
 */
package com.ironsource.mobilcore;

public interface CallbackResponse {

    enum TYPE {
        INTERSTITIAL_CLOSED
    }

    void onConfirmation(TYPE type);
}
