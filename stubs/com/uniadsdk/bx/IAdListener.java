/*
 * Stand-in for the YD ad SDK's ad listener interface.
 */
package com.uniadsdk.bx;

public interface IAdListener {

    void onLoaded();

    void onLoaded(LoadAdData data);

    void onFailed(int code, String message);

    void onAdStyleReward();

    void onReward(String scene, int amount);

    void onNativeReward(String scene, int amount);

    void onShow();

    void onClicked();

    void onNativeAdLoaded(NativeAdData nativeAdData);

    void onClosed();

    void onSkip();
}
