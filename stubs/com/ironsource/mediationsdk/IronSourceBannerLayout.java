/*
 * Stand-in for the ironSource mediation SDK's com.ironsource.mediationsdk.IronSourceBannerLayout, not
 * the real SDK. It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    private final String placementName = "";

    public IronSourceBannerLayout(Context context) {
        super(context);
    }

    public String getPlacementName() {
        return placementName;
    }
}
