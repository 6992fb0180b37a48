/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.webcontroller.WebController, not the real SDK. It
 * has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads.webcontroller;

public class WebController {

    public interface WebControllerListener {
    }
}
