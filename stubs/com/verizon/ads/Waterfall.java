/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.Waterfall, not the real SDK. The ad-quality SDK
 * only names this type, so it adds no members.
 */
package com.verizon.ads;

public class Waterfall {
}
