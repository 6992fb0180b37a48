/*
 * Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinSdk, not the real SDK. The ad-quality SDK
 * only names this type, so it adds no members.
 */
package com.applovin.sdk;

public class AppLovinSdk {
}
