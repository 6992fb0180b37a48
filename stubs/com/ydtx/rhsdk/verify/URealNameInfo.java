/*
 * Stand-in for the YD sign-in SDK's real-name result; no result is ever issued here.
 */
package com.ydtx.rhsdk.verify;

public class URealNameInfo {
}
