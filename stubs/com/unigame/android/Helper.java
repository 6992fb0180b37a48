/*
 * Stand-in for the game's shield helper: logs its calls.
 */
package com.unigame.android;

import android.content.Context;
import android.util.Log;

public class Helper {

    public static void init(Context context) {
        Log.i("Helper", "init " + context);
    }

    public static void onShield() {
        Log.i("Helper", "onShield");
    }
}
