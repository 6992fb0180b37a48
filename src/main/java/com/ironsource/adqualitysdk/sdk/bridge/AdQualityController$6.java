/*
 * Handles a built ad request at most once per callback that is added to the controller's shared
 * handled set. It posts a report task and may post the follow-up task. If the request is in
 * config, it logs a message and releases the ad unit; otherwise it defers to
 * AdQualityController$6$4. Within this task, next is posted when the request is not loaded (before
 * the config check), or, on the config path, when it is loaded.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class AdQualityController$6 extends Task {
    private static int sequence;
    private static int phase = 1;
    /**
     * Seed that decrypt uses in its per-char XOR.
     */
    private static long key = -206250541566927778L;
    final AdQualityController controller;
    final AdRequest adRequest;
    private AdCallback callback;
    private String adId;
    /**
     * Passed to the report task, and also selects the last segment of the log message.
     */
    private boolean flag;
    private Task next;
    private String label;
    private BridgeBase adUnit;
    private Context context;

    AdQualityController$6(AdQualityController controller, AdRequest adRequest,
            AdCallback callback, String adId, boolean flag, Task next, String label, BridgeBase adUnit, Context context) {
        super();
        this.controller = controller;
        this.adRequest = adRequest;
        this.callback = callback;
        this.adId = adId;
        this.flag = flag;
        this.next = next;
        this.label = label;
        this.adUnit = adUnit;
        this.context = context;
    }

    // Decodes an obfuscated string using the shared cipher state.
    private static String decrypt(String s, int i) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        // The shared StringCipher counters are changed only under this lock.
        synchronized (StringCipher.lock) {
            char[] decoded = StringCipher.prepare(key, chars, i);
            StringCipher.index = 4;
            while (StringCipher.index < decoded.length) {
                StringCipher.step = StringCipher.index - 4;
                decoded[StringCipher.index] = (char) (int) (decoded[StringCipher.index] ^ decoded[StringCipher.index % 4] ^ StringCipher.step * key);
                StringCipher.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    @Override
    public final void execute() {
        // A null request, or a callback already in the handled set, makes the task do nothing at
        // all.
        if (adRequest != null && !AdQualityController.getHandledProviders(controller).contains(callback)) {
            // The report is posted before any config check, so it is sent on both paths.
            TaskRunner.post(new AdReporter$1(AdQualityController.getReporter(controller), adId, adRequest, flag));
            if (!adRequest.isLoaded()) {
                phase = (sequence + 87) % 128;
                Task task = next;
                // A null follow-up task is skipped.
                if (task != null) {
                    TaskRunner.post(task);
                }
            }
            if (AdQualityController.isInConfig(adRequest)) {
                long millis = SystemClock.currentThreadTimeMillis();
                String s = decrypt("", (millis < -1L ? -1 : millis == -1L ? 0 : 1) - 1).intern();
                // The message is built as a prefix, the label, a middle part, and a final part
                // chosen by flag.
                StringBuilder stringbuilder = (new StringBuilder()).append(decrypt("", Gravity.getAbsoluteGravity(0, 0)).intern()).append(label)
                        .append(decrypt("", -1 - ExpandableListView.getPackedPositionChild(0L)).intern());
                int offset;
                String s1;
                if (flag) {
                    sequence = (phase + 33) % 128;
                    offset = View.MeasureSpec.makeMeasureSpec(0, 0);
                    s1 = "";
                } else {
                    offset = ViewConfiguration.getScrollBarSize() >> 8;
                    s1 = "";
                }
                Logger.logMessage(s, stringbuilder.append(decrypt(s1, offset).intern()).toString());
                // The ad unit is released only on the config path, after logging.
                adUnit.release();
                Task task = next;
                if (adRequest.isLoaded() && task != null) {
                    sequence = (phase + 85) % 128;
                    TaskRunner.post(task);
                }
                // Tracking and the handled-set update happen only while the feature flag is off.
                if (!FeatureFlags.getInstance().isEnabled()) {
                    AdQualityController.trackRequest(controller, adRequest, label);
                    // If takeUnscripted returns true, the callback is not recorded, so a later run
                    // for the same callback can pass the check at the top again.
                    if (!AdQualityController.takeUnscripted(controller, adRequest.getSource())) {
                        AdQualityController.getHandledProviders(controller).add(callback);
                        return;
                    }
                }
            } else {
                // When the request is not in config, the handled set is left unchanged and the
                // work moves to AdQualityController$6$4.
                TaskRunner.post(new AdQualityController$6$4(this));
                return;
            }
        }
    }


}
