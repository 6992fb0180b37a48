/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.inlineplacement.InlineAdAdapter, not the real SDK.
 * It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads.inlineplacement;

public interface InlineAdAdapter {

    interface InlineAdAdapterListener {
    }
}
