/*
 * Stand-in for the Pangle (ByteDance) SDK's com.bytedance.sdk.openadsdk.api.init.PAGSdk, not the real
 * SDK. The ad-quality SDK only names this type, so it adds no members.
 */
package com.bytedance.sdk.openadsdk.api.init;

public class PAGSdk {
}
