/*
 * Stand-in for the Five (FiveAd) SDK's com.five_corp.ad.FiveAdInterface, not the real SDK. It has only
 * the members the ad-quality SDK uses and never carries an ad.
 */
package com.five_corp.ad;

public interface FiveAdInterface {
    String getSlotId();

    String getFiveAdTag();

    CreativeType getCreativeType();

    String getAdParameter();

    FiveAdListener getListener();

    void setListener(FiveAdListener listener);

    void setLoadListener(FiveAdLoadListener listener);

    void setViewEventListener(FiveAdViewEventListener listener);
}
