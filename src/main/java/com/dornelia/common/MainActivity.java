/*
 * Unity game activity that forwards lifecycle, intent, result, permission and touch callbacks to
 * the YDSDK and YDUniAdSDK singletons, and plays a background track from the assets. On create it
 * resets a stored status when restored from saved state, then starts a worker thread that polls a
 * stored int for up to twelve seconds before initialising both SDKs on the UI thread. The static
 * player and first flag are shared by the static music methods: checkBgMusic sets first from
 * preferences, onResume uses it to start music, and onPause or onStop release the player so the
 * next resume rebuilds it.
 */
package com.dornelia.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.common.decrypt_string;
import com.google.android.gms.AdManager;
import com.google.android.gms.Docking;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.uniadsdk.report.td.TDEventContans;
import com.uniadsdk.utils.AdUtils;
import com.uniadsdk.utils.Consts;
import com.unity3d.player.UnityPlayerActivity;
import com.ydtx.rhsdk.IYDActivitySDKListener;
import com.ydtx.rhsdk.YDSDK;
import com.ydtx.rhsdk.plugin.YDUser;
import com.ydtx.rhsdk.utils.SimplePreference;
import com.ydtx.rhsdk.verify.URealNameInfo;
import com.ydtx.rhsdk.verify.UToken;

import java.io.IOException;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Shared by every instance and the static helpers; null means no track is loaded, and every
     * release path sets it back to null so startMusic knows to build a new one.
     */
    private static MediaPlayer player;
    /**
     * Set only by checkBgMusic and never cleared, so once it is true music starts on every later
     * resume.
     */
    static boolean first;
    private static AssetManager assetManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before the superclass builds the content view, which
        // is why this precedes super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Docking.fromActivityOnCreate(this);


        // Reads the preference before onResume runs, so first is already set when the first resume
        // decides whether to play.
        checkBgMusic(this);

        // The listener is registered before YDSDK.onCreate so callbacks raised during creation can
        // reach it.
        setYDRHSDKListener();
        YDSDK.getInstance().onCreate();
        YDUniAdSDK.getInstance().onCreate();

        String tag = decrypt_string.decrypt(new int[]{56702, 43, 48, 55, 63, 58, 45, 58, 53});
        // A non-null bundle means the activity is being recreated, so the stored status is set to
        // -1 and the ad SDK is reinitialised with this instance.
        if (savedInstanceState != null) {
            Log.e(tag, decrypt_string.decrypt(new int[]{28547, 12496, 15822, 2476, 37017, 4984, 4444, 15245, 15475, 14685, 2741, 15245, 65102, 15276, 57432, 16102, 193, 194, 224, 247, 234, 245, 234, 247, 250}));
            SimplePreference.putInt(Consts.KEY_IS_OK, -1, YDSDK.getInstance().getApplication());
            YDUniAdSDK.getInstance().reInit(this);
        } else {
            Log.e(tag, decrypt_string.decrypt(new int[]{26442, 14361, 13575, 357, 38992, 3113, 14706, 2571, 7489, 59537, 13871, 8, 11, 41, 62, 35, 60, 35, 62, 51}));
        }
        // Polling off the UI thread keeps the sleeps from blocking the interface; the SDK setup
        // itself is posted back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isOk = false;
                // Poll the stored flag every 500 ms for up to 12 seconds
                for (int i = 0; i < 12000; i += 500) {
                    Application application = YDSDK.getInstance().getApplication();
                    // The loop runs at most 24 times, for i from 0 to 11500 in steps of 500, and
                    // stops at the first read that returns 1.
                    if (SimplePreference.getInt(decrypt_string.decrypt(new int[]{28603, 206, 213, 210, 218, 223, 228, 210, 200, 228, 212, 208}), 1, application) == 1) {
                        isOk = true;
                        break;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Breaking on interrupt leaves isOk false, so the fallback branch runs and
                        // also sends the report.
                        break;
                    }
                }
                // The anonymous Runnable can only capture effectively final locals, hence this
                // copy.
                final boolean finalIsOk = isOk;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both branches make the same three SDK calls in the same order; only a
                        // timeout or an interrupt adds the report event.
                        if (finalIsOk) {
                            YDSDK.getInstance().init(MainActivity.this);
                            YDUniAdSDK.getInstance().setContext(MainActivity.this);
                            YDUniAdSDK.getInstance().showFloatingView(MainActivity.this);
                        } else {
                            YDSDK.getInstance().init(MainActivity.this);
                            YDUniAdSDK.getInstance().setContext(MainActivity.this);
                            YDUniAdSDK.getInstance().showFloatingView(MainActivity.this);

                            AdUtils.doTDCommonReport(TDEventContans.TD_EVENT_REQUEST_AD_CONFIG, decrypt_string.decrypt(new int[]{60106, 185, 174, 161, 48148, 26313, 26447, 36668}), decrypt_string.decrypt(new int[]{29662}));
                        }
                    }
                });
            }
        }).start();

    }


    /**
     * Registers a listener whose only non-empty callback is onResult; every other event is
     * ignored.
     */
    private void setYDRHSDKListener() {
        YDSDK.getInstance().setSDKListener(new IYDActivitySDKListener() {
            @Override
            public void onAuthResult(UToken res) {

            }

            @Override
            public void onSwitchAccount(String s) {

            }

            @Override
            public void onLoginResult(String s) {

            }

            @Override
            public void onSureQuitResult() {

            }

            @Override
            public void onCancelQuitResult() {

            }

            @Override
            public void onResult(int code, String content) {
                // Codes 4 and 5 send the same login report name, with 1 and a fixed detail string
                // for 4 and with 0 plus the SDK's content for 5; any other code does nothing.
                switch (code) {
                    case 4:
                        // Exceptions from the report are printed and swallowed so a failed report
                        // never propagates back into the SDK's callback.
                        try {
                            AdManager.getInstance().doLoginReport(decrypt_string.decrypt(new int[]{3061, 153, 154, 146, 156, 155, 170, 135, 144, 134, 128, 153, 129}), 1, decrypt_string.decrypt(new int[]{3705, 30722, 20780, 27753, 23782}));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;

                    case 5:
                        try {
                            AdManager.getInstance().doLoginReport(decrypt_string.decrypt(new int[]{3061, 153, 154, 146, 156, 155, 170, 135, 144, 134, 128, 153, 129}), 0, content);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onSwitchAccount() {

            }

            @Override
            public void onRealNameResult(URealNameInfo info) {

            }

            @Override
            public void onLogout() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        YDSDK.getInstance().onResume();
        YDUniAdSDK.getInstance().onResume();
        // Music starts only when checkBgMusic found the preference true; otherwise the resume
        // stays silent.
        if (first ) {
            startMusic(this);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        YDSDK.getInstance().onPause();
        YDUniAdSDK.getInstance().onPause();
        // Releasing here means the track restarts from the beginning on the next resume instead of
        // continuing, and any exception while releasing is ignored.
        try {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        }catch (Exception e){}
    }

    @Override
    protected void onStop() {
        super.onStop();
        YDSDK.getInstance().onStop();
        YDUniAdSDK.getInstance().onStop();
        // Repeats the release from onPause; after a normal pause the player is already null, so
        // this usually does nothing.
        try {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        }catch (Exception e){}
    }



    @Override
    protected void onStart() {
        super.onStart();
        YDSDK.getInstance().onStart();
        YDUniAdSDK.getInstance().onStart();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YDSDK.getInstance().onNewIntent(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        YDSDK.getInstance().onDestroy();
        YDUniAdSDK.getInstance().onDestory();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        YDSDK.getInstance().onRestart();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YDSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YDSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        YDUniAdSDK.getInstance().onScreenTouchEvent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events additionally count as a screen touch; every event, whatever its action, is
        // then passed with its coordinates before normal dispatch continues.
        if(ev.getAction() == MotionEvent.ACTION_MOVE) {
            YDUniAdSDK.getInstance().onScreenTouchEvent();
        }

        YDUniAdSDK.getInstance().onScreenTouchEventXY(ev);

        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to the SDK's main-thread runner to call exit; returning false for every
        // key, without calling the superclass, reports the key as not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            YDSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    exit();
                }
            });
        }
        return false;
    }

    public void exit(){
        // exit is asked of YDUser only when it reports support for the named feature; otherwise
        // the back key has no effect here.
        if (YDUser.getInstance().isSupport(decrypt_string.decrypt(new int[]{28032, 229, 248, 233, 244}))) {
            YDUser.getInstance().exit();
        }

    }

    /**
     * Builds a fresh player from the asset file and starts playback at once; an IOException is
     * printed and the method returns normally.
     */
    public void prepareMusic() {
        player = new MediaPlayer(); //声明一个MediaPlayer对象
        assetManager  = getAssets();
        String musicAsset = decrypt_string.decrypt(new int[]{39886, 175, 175, 224, 163, 190, 253});
        try {
            AssetFileDescriptor afd = assetManager.openFd(musicAsset);
            // The offset and length are passed because an asset descriptor can point into a larger
            // file, so only the asset's own byte range is read.
            player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            player.prepare();
            player.start();

        } catch (IOException e) {

            e.printStackTrace();
        }

    }
    /**
     * Releases the shared player and clears the field, so the next startMusic builds a new one
     * from the asset.
     */
    public static void stopMusic(Context context) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }


    public static void startMusic(Context context) {

        // An existing player resumes from where it stopped; otherwise a new one is built from the
        // asset and started.
        if (player != null) {
            player.start();//播放
        } else {
            player = new MediaPlayer();
            assetManager = context.getAssets();
            String musicAsset =decrypt_string.decrypt(new int[]{4288, 161, 161, 238, 173, 176, 243});
            try {
                AssetFileDescriptor afd = assetManager.openFd(musicAsset);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                player.prepare();
                player.start();
                // The first completion restarts playback and turns on looping, so later passes
                // repeat without this listener; it goes through the static field, not the
                // callback's argument.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {

                        MainActivity.player.start();
                        MainActivity.player.setLooping(true);


                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public static void checkBgMusic(Context activity) {

        // The preference file name is the package name plus a fixed suffix, and a missing key
        // reads as false, leaving first unchanged.
        boolean vis = activity.getSharedPreferences(activity.getPackageName() + decrypt_string.decrypt(new int[]{6124, 194, 154, 222, 194, 156, 128, 141, 149, 137, 158, 156, 158, 137, 138, 159}), Context.MODE_PRIVATE).getBoolean(decrypt_string.decrypt(new int[]{5379, 97, 100, 110, 118, 112, 106, 96}), false);


        // This is the only place first is written, and it is only ever set to true.
        if (vis ) {
            first = true;

        }


    }





    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Every key release is reported as consumed and never reaches the superclass.
        return true;


    }

}
