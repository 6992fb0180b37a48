/*
 * Stand-in for the game's Java-to-Unity bridge: passes the reward outcome to the game's scripts
 * through UnityPlayer.UnitySendMessage.
 */
package com.unigame.android;

import com.unity3d.player.UnityPlayer;

public class JavaUnity {
    private static final String RECEIVER = "JavaUnity";

    public static void RewardCallBackSeccess() {
        UnityPlayer.UnitySendMessage(RECEIVER, "RewardCallBack", "success");
    }

    public static void RewardCallBackFail() {
        UnityPlayer.UnitySendMessage(RECEIVER, "RewardCallBack", "fail");
    }
}
