/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.vastcontroller.VASTController, not the real SDK.
 * It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.verizon.ads.vastcontroller;

public class VASTController {
    private VASTControllerListener listener;

    public void setListener(VASTControllerListener listener) {
        this.listener = listener;
    }

    public interface VASTControllerListener {
    }
}
