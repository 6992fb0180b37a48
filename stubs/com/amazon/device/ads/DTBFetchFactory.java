/*
 * Stand-in for the Amazon Publisher Services SDK's com.amazon.device.ads.DTBFetchFactory, not the real
 * SDK. It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.amazon.device.ads;

public class DTBFetchFactory {
    private static final DTBFetchFactory INSTANCE = new DTBFetchFactory();

    public static DTBFetchFactory getInstance() {
        return INSTANCE;
    }
}
