/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.vastcontroller.VASTVideoView, not the real SDK. It
 * has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads.vastcontroller;

import android.content.Context;
import android.widget.FrameLayout;

public class VASTVideoView extends FrameLayout {

    public VASTVideoView(Context context) {
        super(context);
    }
}
