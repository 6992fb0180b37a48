/*
 * Runs SDK start-up as a Task. execute copies the config, app key and application context into the
 * shared SdkCore, then builds storage, tracking, event, segment, controller and session objects in
 * the order their constructors need them. Config loading starts through AppConfig with a callback
 * that turns a timeout or a missing network into SdkCore.failInit. Listeners attached to the
 * segment store and the controller send events, storage completion, init results and ad display or
 * close callbacks back to SdkCore. Once everything exists it starts the config loader, replays
 * pending calls and flushes events. Any Throwable is logged and reported as EXCEPTION_ON_INIT.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import org.json.JSONObject;

final class SdkInitTask extends Task {
    final SdkCore sdk;
    private String savedAppKey;
    private Application savedApplication;
    private Activity savedActivity;
    private ISAdQualityConfig savedConfig;
    /**
     * Multiplier used by decodeString's per-char transform.
     */
    private static long decodeKey = -6141021314118821752L;

    SdkInitTask(SdkCore sdkCore, ISAdQualityConfig config, String appKey, Application application, Activity activity) {
        super();
        this.sdk = sdkCore;
        this.savedConfig = config;
        this.savedAppKey = appKey;
        this.savedApplication = application;
        this.savedActivity = activity;
    }

    // Decodes an obfuscated string by XOR-ing against the key and the first four chars.
    private static String decodeString(String str, int position) {
        char[] chars;
        if (str == null) {
            chars = null;
        } else {
            chars = str.toCharArray();
        }
        // The lock guards StringCipher.index and StringCipher.offset, which are static and shared
        // with other callers.
        synchronized (StringCipher.lock) {
            char[] duplicate = StringCipher.createBuffer(decodeKey, chars, position);
            for (StringCipher.index = 4; StringCipher.index < duplicate.length; ) {
                StringCipher.offset = StringCipher.index - 4;
                // For each position i from 4, the char becomes ((i-4)*key) ^ (c[i] ^ c[i%4]), cut
                // to 16 bits; at i=4 the product is 0, so the result is c[4]^c[0]. The first four
                // chars serve only as the repeating mask.
                duplicate[StringCipher.index] = (char) ((int) ((StringCipher.offset * decodeKey) ^ ((long) (duplicate[StringCipher.index] ^ duplicate[StringCipher.index % 4]))));
                StringCipher.index++;
            }
            // The four mask chars are dropped, so a buffer of n chars yields a string of n-4.
            return new String(duplicate, 4, duplicate.length - 4);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void execute() {
        try {
            // Taken from the config first and replaced below when the config carries no user id.
            String userId = this.savedConfig.getUserId();
            // Applied before any logging so the messages below obey the configured level.
            SdkCore.setLogLevel(this.sdk, this.savedConfig.getLogLevel());
            // TextUtils.lastIndexOf on an empty string returns -1, so the position passed is 0.
            Logger.info(decodeString("", TextUtils.lastIndexOf("", '0') + 1).intern(), decodeString("", ImageFormat.getBitsPerPixel(0) + 1).intern() + this.savedAppKey);
            ActivityTracker.getInstance(this.savedApplication.getApplicationContext()).register();
            TouchTracker.getInstance().install();
            SdkCore.setTestMode(this.sdk, this.savedConfig.isTestMode());
            if (this.savedConfig.isTestMode()) {
                int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                Logger.error(decodeString("", combineMeasuredStates).intern(), decodeString("", TextUtils.getTrimmedLength("")).intern());
            }
            // A failed class lookup is ignored, so start-up continues either way.
            try {
                Class.forName(decodeString("", AndroidCharacter.getMirror('0') - '0').intern());
            } catch (Throwable ignored) {
            }
            // An Activity, when given, takes precedence over the Application as the source for
            // extra info.
            if (this.savedActivity != null) {
                ExtraInfoCollector.collectFromActivity(this.savedActivity);
            } else {
                ExtraInfoCollector.collectFromApplication(this.savedApplication);
            }
            // Device-id settings are filled before loadDeviceId and the SegmentStore, both of
            // which read this config.
            SdkCore.getDeviceIdConfig(this.sdk).setAppKey(this.savedAppKey);
            SdkCore.getDeviceIdConfig(this.sdk).setInitializationSource(this.savedConfig.getInitializationSource());
            SdkCore.getDeviceIdConfig(this.sdk).setCoppa(this.savedConfig.getCoppa());
            SdkCore.getDeviceIdConfig(this.sdk).setDeviceIdType(this.savedConfig.getDeviceIdType());
            Context applicationContext = this.savedApplication.getApplicationContext();
            // The context must be set before tracking and storage are built, since later SdkCore
            // getters return it.
            SdkCore.setContext(this.sdk, applicationContext);
            SdkCore.setTracking(this.sdk, new TrackingManager(applicationContext));
            // Storage is created before AppConfig.load, which receives it as its last argument.
            SdkCore.setStorage(this.sdk, new AsyncStorage(applicationContext, SdkCore.getSettings(this.sdk).getKey(), new String(new char[]{})));
            AppConfig.getInstance().load(applicationContext, SdkCore.getTracking(this.sdk), SdkCore.getSettings(this.sdk), new AppConfig.LoadCallback() {
                private static int cycle = 1;
                private static int phase = 0;
                private static int[] keyTable = {};
                private SdkInitTask outer;

                {
                    this.outer = SdkInitTask.this;
                }

                // Decrypts the packed blocks with an 18-entry key schedule and returns the first chars.
                private static String getByteChars(int[] data, int length) {
                    synchronized (BlockCipher.lock) {
                        char[] block = new char[4];
                        char[] output = new char[data.length << 1];
                        int[] keys = keyTable.clone();
                        BlockCipher.index = 0;
                        while (BlockCipher.index < data.length) {
                            // Each int is split into its high and low 16 bits and rejoined, so
                            // left and right end up as data[i] and data[i+1].
                            block[0] = (char) (data[BlockCipher.index] >> 16);
                            block[1] = (char) data[BlockCipher.index];
                            block[2] = (char) (data[BlockCipher.index + 1] >> 16);
                            block[3] = (char) data[BlockCipher.index + 1];
                            BlockCipher.left = (block[0] << 16) + block[1];
                            BlockCipher.right = (block[2] << 16) + block[3];
                            BlockCipher.setKeys(keys);
                            for (int round = 0; round < 16; round++) {
                                BlockCipher.left ^= keys[round];
                                BlockCipher.right ^= BlockCipher.roundFunction(BlockCipher.left);
                                int left = BlockCipher.left;
                                BlockCipher.left = BlockCipher.right;
                                BlockCipher.right = left;
                            }
                            // Undoes the swap from the final round before the closing key XORs.
                            int lastLeft = BlockCipher.left;
                            BlockCipher.left = BlockCipher.right;
                            BlockCipher.right = lastLeft;
                            BlockCipher.right ^= keys[16];
                            BlockCipher.left ^= keys[17];
                            BlockCipher.left = BlockCipher.left;
                            BlockCipher.right = BlockCipher.right;
                            block[0] = (char) (BlockCipher.left >>> 16);
                            block[1] = (char) BlockCipher.left;
                            block[2] = (char) (BlockCipher.right >>> 16);
                            block[3] = (char) BlockCipher.right;
                            BlockCipher.setKeys(keys);
                            output[BlockCipher.index << 1] = block[0];
                            output[(BlockCipher.index << 1) + 1] = block[1];
                            output[(BlockCipher.index << 1) + 2] = block[2];
                            output[(BlockCipher.index << 1) + 3] = block[3];
                            BlockCipher.index += 2;
                        }
                        return new String(output, 0, length);
                    }
                }

                @Override // com.ironsource.adqualitysdk.sdk.bridge.AppConfig.LoadCallback
                public final void onTimeout() {
                    int counter = cycle + 31;
                    phase = counter % 128;
                    SdkCore sdkCore;
                    ISAdQualityInitError error;
                    String message;
                    // Both branches report CONFIG_LOAD_TIMEOUT and differ only in message length;
                    // the first asks for 35 chars, since indexOf on an empty string is -1.
                    if ((counter % 2 != 0 ? 0 : 1) != 0) {
                        sdkCore = this.outer.sdk;
                        error = ISAdQualityInitError.CONFIG_LOAD_TIMEOUT;
                        int indexOf = TextUtils.indexOf("", '0');
                        message = getByteChars(new int[]{}, indexOf + 36);
                    } else {
                        sdkCore = this.outer.sdk;
                        error = ISAdQualityInitError.CONFIG_LOAD_TIMEOUT;
                        int length = 56 / TextUtils.indexOf("", '^');
                        message = getByteChars(new int[]{}, length);
                    }
                    SdkCore.failInit(sdkCore, error, message.intern());
                    phase = (cycle + 25) % 128;
                }

                @Override // com.ironsource.adqualitysdk.sdk.bridge.AppConfig.LoadCallback
                public final void onNoNetwork() {
                    cycle = (phase + 49) % 128;
                    SdkCore sdkCore = this.outer.sdk;
                    ISAdQualityInitError error = ISAdQualityInitError.NO_NETWORK_CONNECTION;
                    int[] data = new int[0];
                    int maxKeyCode = KeyEvent.getMaxKeyCode();
                    // getMaxKeyCode is below 65536, so the shift gives 0 and the message is 21
                    // chars long.
                    SdkCore.failInit(sdkCore, error, getByteChars(data, 21 - (maxKeyCode >> 16)).intern());
                    phase = (cycle + 13) % 128;
                }
            }, SdkCore.getStorage(this.sdk));
            SdkCore.setEventManager(this.sdk, new EventManager(applicationContext, SdkCore.getTracking(this.sdk), SdkCore.getSettings(this.sdk).getSettings()));
            String versionName = PackageHelper.getVersionName(applicationContext);
            // Both the init task and the call queue are registered with AppConfig before the
            // device id is loaded and the segment store exists.
            AppConfig.getInstance().register(new InitConfigTask(this, versionName));
            AppConfig.getInstance().register(SdkCore.getQueue(this.sdk));
            SdkCore.loadDeviceId(this.sdk, applicationContext);
            // The segment store is told whether an Activity was supplied, and it relays its events
            // through InitEventForwarder.
            SdkCore.setSegmentStore(this.sdk, new SegmentStore(applicationContext, SdkCore.getDeviceIdConfig(this.sdk), SdkCore.getSettings(this.sdk), this.savedActivity != null, versionName, new InitEventForwarder(this)));
            // When the config has no user id, one is generated in the device-id config and read
            // back through the segment store, so the store must already exist.
            if (!this.savedConfig.isUserIdSet()) {
                SdkCore.getDeviceIdConfig(this.sdk).generateUserId();
                userId = SdkCore.getSegmentStore(this.sdk).getUserId();
            }
            // Per-event broadcasts are attached only when the SDK reports events.
            if (this.sdk.shouldReportEvents()) {
                SdkCore.getSegmentStore(this.sdk).addListener(new JsonEventListener() {
                    private SdkInitTask outer;

                    {
                        this.outer = SdkInitTask.this;
                    }

                    @Override // com.ironsource.adqualitysdk.sdk.bridge.JsonEventListener
                    public void onEventReceived(JSONObject event) {
                        IntentBroadcaster.broadcast(SdkCore.getContext(this.outer.sdk), EventKeys.EVENT_RECEIVED, event);
                    }
                });
            }
            // Each completed storage write triggers a segment flush.
            SdkCore.getSegmentStore(this.sdk).addListener(new AsyncStorage.Callback() {
                private SdkInitTask outer;

                {
                    this.outer = SdkInitTask.this;
                }

                @Override // com.ironsource.adqualitysdk.sdk.bridge.AsyncStorage.Callback
                public final void onComplete() {
                    SdkCore.flushSegments(this.outer.sdk);
                }
            });
            AdEventSender adEventSender = new AdEventSender();
            // The controller is built on the queue and segment store made above; its init result
            // becomes SdkCore.failInit or reportSuccess.
            SdkCore.setController(this.sdk, new AdQualityController(SdkCore.getQueue(this.sdk), SdkCore.getSegmentStore(this.sdk), versionName, adEventSender, new ISAdQualityInitListener() {
                private SdkInitTask outer;

                {
                    this.outer = SdkInitTask.this;
                }

                @Override // com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener
                public final void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                    SdkCore.failInit(this.outer.sdk, error, message);
                }

                @Override // com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener
                public final void adQualitySdkInitSuccess() {
                    SdkCore.reportSuccess(this.outer.sdk);
                }
            }));
            SdkCore.getController(this.sdk).setAdListener(new ISAdQualityAdListener() {
                private SdkInitTask outer;

                {
                    this.outer = SdkInitTask.this;
                }

                @Override // com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener
                public final void adClosed(String adUnitId, ISAdQualityAdType adType) {
                    // The app's listener is fetched on every callback, so one set after init still
                    // receives events, and a null listener just drops them.
                    if (SdkCore.getAdListener(this.outer.sdk) != null) {
                        SdkCore.getAdListener(this.outer.sdk).adClosed(adUnitId, adType);
                    }
                }

                @Override // com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener
                public final void adDisplayed(String adUnitId, ISAdQualityAdType adType) {
                    if (SdkCore.getAdListener(this.outer.sdk) != null) {
                        SdkCore.getAdListener(this.outer.sdk).adDisplayed(adUnitId, adType);
                    }
                }
            });
            // The session controller and serializer depend on the controller and segment store, so
            // they come last.
            SdkCore.setSessionController(this.sdk, new SessionController(SdkCore.getController(this.sdk)));
            SdkCore.setSegmentSerializer(this.sdk, new SegmentSerializer(SdkCore.getSegmentStore(this.sdk)));
            Logger.debug(decodeString("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern(), decodeString("", TextUtils.indexOf("", '0') + 1).intern() + SdkCore.getSettings(this.sdk).getVersion());
            // The Activity is preferred as the context for setting the user id, falling back to
            // the application context.
            Context context = this.savedActivity;
            SdkCore.setUserId(this.sdk, context == null ? applicationContext : context, userId);
            // The config loader starts only after every component is in place; pending calls are
            // then replayed and queued events flushed.
            SdkCore.startConfigLoader(this.sdk, applicationContext);
            SdkCore.runPendingCalls(this.sdk);
            SdkCore.flushEvents(this.sdk);
        } catch (Throwable throwable) {
            String message = decodeString("", android.os.Process.myPid() >> 22).intern();
            long uptimeMillis = SystemClock.uptimeMillis();
            SdkLogger.logThrowableInternal(decodeString("", (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1).intern(), message, throwable, true, false, true);
            SdkCore.failInit(this.sdk, ISAdQualityInitError.EXCEPTION_ON_INIT, message);
        }
    }
}
