/*
 * Stand-in for the StartApp ad SDK, which can't be had here: an ad, with why it was not shown or
 * not received.
 */
package com.startapp.android.publish;

public class Ad {

    String notDisplayedReason;
    String errorMessage;

    public String getNotDisplayedReason() {
        return notDisplayedReason;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
