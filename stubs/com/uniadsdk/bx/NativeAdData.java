/*
 * Stand-in for the YD ad SDK's native-ad data; no native ad is ever loaded here.
 */
package com.uniadsdk.bx;

public class NativeAdData {
}
