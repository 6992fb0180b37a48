/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.vastcontroller.VASTController, not the real SDK.
 * It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads.vastcontroller;

public class VASTController {
    private VASTControllerListener listener;

    public void setListener(VASTControllerListener listener) {
        this.listener = listener;
    }

    public interface VASTControllerListener {
    }
}
