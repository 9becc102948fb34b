/*
 * Stand-in for the AdMob SDK (Google Mobile Ads), whose servers can't be reached here: the banner,
 * a plain view that logs the requests it is given.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.d("AdMob", "banner load " + request);
    }
}
