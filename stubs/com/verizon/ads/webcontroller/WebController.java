/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.webcontroller.WebController, not the real SDK. It
 * has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.verizon.ads.webcontroller;

public class WebController {

    public interface WebControllerListener {
    }
}
