/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.support.VASPlacement, not the real SDK. It has
 * only the members the ad-quality SDK uses and never carries an ad.
 */
package com.verizon.ads.support;

import com.verizon.ads.CreativeInfo;

public class VASPlacement {
    // No creative is ever placed here.
    public CreativeInfo getCreativeInfo() {
        return null;
    }
}
