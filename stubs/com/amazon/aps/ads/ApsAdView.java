/*
 * Stand-in for the Amazon Publisher Services SDK's com.amazon.aps.ads.ApsAdView, not the real SDK. It
 * has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.amazon.aps.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class ApsAdView extends FrameLayout {

    public ApsAdView(Context context) {
        super(context);
    }
}
