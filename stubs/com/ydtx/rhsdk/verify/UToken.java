/*
 * Stand-in for the YD sign-in SDK's auth token; no token is ever issued here.
 */
package com.ydtx.rhsdk.verify;

public class UToken {
}
