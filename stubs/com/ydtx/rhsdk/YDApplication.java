/*
 * Stand-in for the YD sign-in SDK's Application base class: hands the application to YDSDK.
 */
package com.ydtx.rhsdk;

import android.app.Application;

public class YDApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        YDSDK.getInstance().application = this;
    }
}
