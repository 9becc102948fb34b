/*
 * Stand-in for the StartApp ad SDK, which can't be had here: hears how showing an ad went.
 */
package com.startapp.android.publish;

public interface AdDisplayListener {

    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
