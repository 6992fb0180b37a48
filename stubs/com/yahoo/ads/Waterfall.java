/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.Waterfall, not the real SDK. The ad-quality SDK
 * only names this type, so it adds no members.
 */
package com.yahoo.ads;

public class Waterfall {
}
