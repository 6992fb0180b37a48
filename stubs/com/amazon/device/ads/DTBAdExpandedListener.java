/*
 * Stand-in for the Amazon Publisher Services SDK's com.amazon.device.ads.DTBAdExpandedListener, not
 * the real SDK. The ad-quality SDK only names this type, so it adds no members.
 */
package com.amazon.device.ads;

public interface DTBAdExpandedListener {
}
