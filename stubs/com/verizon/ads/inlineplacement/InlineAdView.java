/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.inlineplacement.InlineAdView, not the real SDK.
 * It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.verizon.ads.inlineplacement;

import android.content.Context;
import android.widget.FrameLayout;

import com.verizon.ads.AdSession;

public class InlineAdView extends FrameLayout {
    private final String placementId = "";

    public InlineAdView(Context context) {
        super(context);
    }

    public String getPlacementId() {
        return placementId;
    }

    // No ad is ever loaded here, so there is no session.
    public AdSession getAdSession() {
        return null;
    }

    public interface InlineAdListener {
    }
}
