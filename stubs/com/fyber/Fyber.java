/*
 * Stand-in for the Fyber SDK's com.fyber.Fyber, not the real SDK. It has only the members the
 * ad-quality SDK uses and never carries an ad.
 */
package com.fyber;

public class Fyber {
    public static final String RELEASE_VERSION_STRING = "0.0.0";
}
