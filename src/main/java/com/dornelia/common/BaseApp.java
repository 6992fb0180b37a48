/*
 * Application subclass that loads a native library as soon as the class is loaded, then passes the
 * application to Helper and Docking in attachBaseContext and to Docking again in onCreate, each
 * after the superclass call.
 */
package com.dornelia.common;

import android.content.Context;

import com.common.decrypt_string;
import com.google.android.gms.Docking;
import com.unigame.android.Helper;
import com.ydtx.rhsdk.YDApplication;

public class BaseApp extends YDApplication {


    static {
        System.loadLibrary(decrypt_string.decrypt(new int[]{52330, 4, 11, 30, 3, 28, 15, 71, 6, 3, 8}));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Helper.init(this);
        Docking.fromApplicationAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Docking.fromApplicationOnCreate(this);
    }
}
