/*
 * Stand-in for the YD ad SDK's loaded-ad data; no ad is ever loaded here.
 */
package com.uniadsdk.bx;

public class LoadAdData {
}
