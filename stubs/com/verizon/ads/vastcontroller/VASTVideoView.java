/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.vastcontroller.VASTVideoView, not the real SDK.
 * It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.verizon.ads.vastcontroller;

import android.content.Context;
import android.widget.FrameLayout;

public class VASTVideoView extends FrameLayout {

    public VASTVideoView(Context context) {
        super(context);
    }
}
