/*
 * Stand-in for the YD sign-in SDK's activity listener interface.
 */
package com.ydtx.rhsdk;

import com.ydtx.rhsdk.verify.URealNameInfo;
import com.ydtx.rhsdk.verify.UToken;

public interface IYDActivitySDKListener {

    void onAuthResult(UToken res);

    void onSwitchAccount(String s);

    void onLoginResult(String s);

    void onSureQuitResult();

    void onCancelQuitResult();

    void onResult(int code, String content);

    void onSwitchAccount();

    void onRealNameResult(URealNameInfo info);

    void onLogout();
}
