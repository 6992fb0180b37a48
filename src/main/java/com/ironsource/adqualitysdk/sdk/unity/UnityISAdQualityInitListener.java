/*
 * The Unity side's init listener; the error is passed as ISAdQualityInitError.getValue().
 */
package com.ironsource.adqualitysdk.sdk.unity;

public interface UnityISAdQualityInitListener {
    void adQualitySdkInitSuccess();

    void adQualitySdkInitFailed(int error, String message);
}
