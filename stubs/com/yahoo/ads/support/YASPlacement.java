/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.support.YASPlacement, not the real SDK. It has
 * only the members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads.support;

import com.yahoo.ads.CreativeInfo;

public class YASPlacement {
    // No creative is ever placed here.
    public CreativeInfo getCreativeInfo() {
        return null;
    }
}
