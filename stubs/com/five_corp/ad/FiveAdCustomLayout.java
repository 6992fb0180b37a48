/*
 * Stand-in for the Five (FiveAd) SDK's com.five_corp.ad.FiveAdCustomLayout, not the real SDK. It has
 * only the members the ad-quality SDK uses and never carries an ad.
 */
package com.five_corp.ad;

import android.content.Context;
import android.widget.FrameLayout;

public class FiveAdCustomLayout extends FrameLayout {
    private final String advertiserName = "";

    public FiveAdCustomLayout(Context context) {
        super(context);
    }

    public String getAdvertiserName() {
        return advertiserName;
    }
}
