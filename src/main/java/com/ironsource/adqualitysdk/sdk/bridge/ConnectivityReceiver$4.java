/*
 * Handles one broadcast handed over by ConnectivityReceiver.onReceive as a task. execute ignores
 * any intent whose action differs from a string rebuilt by decode. Otherwise it picks an outcome
 * and posts a follow-up task through TaskRunner. If a boolean extra is set, it reports offline.
 * Otherwise it asks ConnectivityReceiver.checkConnectivity whether a network is connected and
 * reports online or offline. Exceptions in either step are logged through SdkLogger under the
 * receiver's tag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;

final class ConnectivityReceiver$4 extends Task {
    private static int opaqueCounter = 1;
    private static int opaqueState;
    /**
     * Character table that decode slices by offset and length, so every params pair passed in must
     * fall inside it.
     */
    private static char[] decode = {};
    /**
     * Receiver, intent and context are captured from onReceive so that execute can run later,
     * outside the broadcast callback.
     */
    final ConnectivityReceiver receiver;
    private Intent intent;
    private Context context;

    ConnectivityReceiver$4(ConnectivityReceiver connectivityReceiver, Intent intent, Context context) {
        super();
        this.receiver = connectivityReceiver;
        this.intent = intent;
        this.context = context;
    }

    // Rebuilds a string from the character table using the given bit mask and parameters.
    private static String decode(boolean reverse, String mask, int[] params) throws UnsupportedEncodingException {
        // Each mask byte pairs with one output char, so a non-null mask must yield at least length
        // bytes.
        byte[] bits = mask != null ? mask.getBytes("") : null;
        // CipherState.index is a shared static loop counter, so the whole rebuild holds
        // CipherState.lock; without it, concurrent decodes would advance each other's index.
        synchronized (CipherState.lock) {
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(decode, offset, chars, 0, length);
            if (bits != null) {
                char[] unpacked = new char[length];
                CipherState.index = 0;
                char previous = '\0';
                while (CipherState.index < length) {
                    if (bits[CipherState.index] == 1) {
                        // Each char is doubled, plus one where the mask byte is 1, minus the
                        // previous result; for table chars {3, 5} and mask bytes {1, 0}: 3*2+1-0 =
                        // 7, then 5*2-7 = 3.
                        unpacked[CipherState.index] = (char) ((chars[CipherState.index] << 1) + 1 - previous);
                    } else {
                        unpacked[CipherState.index] = (char) ((chars[CipherState.index] << 1) - previous);
                    }
                    previous = unpacked[CipherState.index];
                    CipherState.index++;
                }
                chars = unpacked;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // Rotates left by rotation places; for "abcde" with rotation 2, the first two
                // chars move to the end, giving "cdeab".
                int remaining = length - rotation;
                System.arraycopy(copy, 0, chars, remaining, rotation);
                System.arraycopy(copy, rotation, chars, 0, remaining);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (CipherState.index < length) {
                    reversed[CipherState.index] = chars[length - CipherState.index - 1];
                    CipherState.index++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                CipherState.index = 0;
                while (CipherState.index < length) {
                    // params[2] is the same value as shift, so every char is lowered by shift.
                    chars[CipherState.index] = (char) (chars[CipherState.index] - params[2]);
                    CipherState.index++;
                }
            }
            return new String(chars);
        }
    }

    @Override
    public final void execute() throws UnsupportedEncodingException {
        opaqueState = (opaqueCounter + 91) % 128;
        try {
            // A null action throws here, and the catch below logs it and returns without posting
            // any task.
            if (!this.intent.getAction().equals(decode(false, "", new int[]{}).intern())) {
                return;
            }
        } catch (Exception e) {
            SdkLogger.logThrowable(ConnectivityReceiver.getTag(), decode(true, "", new int[]{}).intern(), e, false);
            return;
        }
        opaqueCounter = (opaqueState + 3) % 128;
        try {
            Logger.debug(ConnectivityReceiver.getTag(), decode(true, null, new int[]{}).intern());
            // When this extra is true, the offline path is taken without querying the
            // ConnectivityManager.
            if (this.intent.getBooleanExtra(decode(false, "", new int[]{}).intern(), false)) {
                Logger.debug(ConnectivityReceiver.getTag(), decode(true, "", new int[]{}).intern());
                TaskRunner.post(new Task() {
                    @Override
                    public final void run() {
                        // On this path listeners are notified before the stored flag is cleared,
                        // the reverse of the order in the fallback offline task below.
                        receiver.notifyOffline();
                        ConnectivityReceiver.applyConnected(receiver, false);
                    }
                });
                return;
            }
            // The final connectivity test happens on this task, but the resulting state change and
            // notifications run in a separately posted task.
            if (ConnectivityReceiver.checkConnectivity(this.receiver, this.context)) {
                TaskRunner.post(new Task() {
                    @Override
                    public final void run() {
                        // The flag is set before notifyOnline, so listeners calling isConnected
                        // from onConnected see true.
                        ConnectivityReceiver.applyConnected(receiver, true);
                        receiver.notifyOnline();
                    }
                });
                return;
            }
            TaskRunner.post(new Task() {
                @Override
                public final void run() {
                    ConnectivityReceiver.applyConnected(receiver, false);
                    receiver.notifyOffline();
                }
            });
        } catch (Exception e) {
            SdkLogger.logThrowable(ConnectivityReceiver.getTag(), decode(true, "", new int[]{}).intern(), e, false);
        }
    }
}
