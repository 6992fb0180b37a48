package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

public final class TrackingManager {

    // Opaque counters stepped through on most calls; certain states raise exceptions.
    static int sequence = 1;
    private static char countString;
    private static char[] encodedData;
    static String TAG;
    static int index;
    private boolean started = false;
    ConnectivityReceiver loader;

    static {
        initTables();
        byte shift = (byte) (46 - Color.alpha(0));
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        TAG = decode(shift, 13 - Long.signum(packedPositionForChild), "").intern();
        int next = sequence + 121;
        index = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("divide by zero");
        }
    }

    public TrackingManager(Context context) {
        loader = new ConnectivityReceiver(context.getApplicationContext());
    }

    // Reverses the digraph substitution applied to the embedded strings.
    private static String decode(byte shift, int length, String input) {
        char[] chars = input != null ? input.toCharArray() : null;
        String result;
        synchronized (Strings.lock) {
            char[] table = encodedData;
            char size = countString;
            char[] decoded = new char[length];
            try {
                if (length % 2 != 0) {
                    length--;
                    decoded[length] = (char) (chars[length] - shift);
                }
            } catch (Throwable throwable) {
                throw new IllegalMonitorStateException();
            }
            if (length > 1) {
                Strings.offset = 0;
                while (Strings.offset < length) {
                    Strings.charA = chars[Strings.offset];
                    Strings.charB = chars[Strings.offset + 1];
                    if (Strings.charA == Strings.charB) {
                        decoded[Strings.offset] = (char) (Strings.charA - shift);
                        decoded[Strings.offset + 1] = (char) (Strings.charB - shift);
                    } else {
                        Strings.quotientA = Strings.charA / size;
                        Strings.remainderA = Strings.charA % size;
                        Strings.quotientB = Strings.charB / size;
                        Strings.remainderB = Strings.charB % size;
                        if (Strings.remainderA == Strings.remainderB) {
                            Strings.quotientA = (Strings.quotientA + size - 1) % size;
                            Strings.quotientB = (Strings.quotientB + size - 1) % size;
                            decoded[Strings.offset] = table[Strings.quotientA * size + Strings.remainderA];
                            decoded[Strings.offset + 1] = table[Strings.quotientB * size + Strings.remainderB];
                        } else if (Strings.quotientA == Strings.quotientB) {
                            Strings.remainderA = (Strings.remainderA + size - 1) % size;
                            Strings.remainderB = (Strings.remainderB + size - 1) % size;
                            decoded[Strings.offset] = table[Strings.quotientA * size + Strings.remainderA];
                            decoded[Strings.offset + 1] = table[Strings.quotientB * size + Strings.remainderB];
                        } else {
                            decoded[Strings.offset] = table[Strings.quotientA * size + Strings.remainderB];
                            decoded[Strings.offset + 1] = table[Strings.quotientB * size + Strings.remainderA];
                        }
                    }
                    Strings.offset += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    static void initTables() {
        countString = '\u0006';
        encodedData = new char[]{};
    }

    static String getTag() {
        int current = sequence = (index + 79) % 128;
        String tag = TAG;
        int next = current + 113;
        index = next % 128;
        if (next % 2 == 0) {
            return tag;
        }
        throw new ArithmeticException("divide by zero");
    }

    static void dispatch(TrackingManager manager, ResponseCallback callback, Provider provider) {
        sequence = (index + 123) % 128;
        manager.execute(callback, provider);
        sequence = (index + 33) % 128;
    }

    static ConnectivityReceiver loaderOf(TrackingManager manager) {
        int current = sequence;
        index = (current + 59) % 128;
        ConnectivityReceiver result = manager.loader;
        index = (current + 31) % 128;
        return result;
    }

    final void execute(ResponseCallback callback, Provider provider) {
        int next = sequence + 125;
        index = next % 128;
        boolean isStarted = started;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (isStarted) {
            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Logger.logMessage(TAG,
                    decode((byte) (Long.signum(timeout) + 62),
                            ExpandableListView.getPackedPositionType(0L) + 63,
                            "").intern());
            return;
        }
        SdkUtils.executeTask(new LoadTask(this), callback, provider);
        int after = sequence + 107;
        index = after % 128;
        if (after % 2 == 0) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    public final void start() {
        index = (sequence + 107) % 128;
        loader.unregister();
        started = true;
        int next = index + 85;
        sequence = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw new NullPointerException();
    }

    public final void track(String url, JSONObject params, ResponseCallback listener) {
        int next = sequence + 7;
        index = next % 128;
        boolean empty = TextUtils.isEmpty(url);
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (!empty) {
            execute(listener, new RequestProvider(params, url));
            return;
        }
        int after = sequence + 101;
        index = after % 128;
        byte shift;
        int length;
        if (after % 2 != 0) {
            shift = (byte) (31 << ViewConfiguration.getMinimumFlingVelocity() + 76);
            length = 43 % (Process.myTid() << 50);
        } else {
            shift = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 25);
            length = 77 - (Process.myTid() >> 22);
        }
        Logger.verbose(TAG, decode(shift, length, "").intern());
    }

    public final ConnectivityReceiver getLoader() {
        int next = index + 7;
        sequence = next % 128;
        ConnectivityReceiver result = loader;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    interface Provider {
        Response provide();
    }

    // Receives the outcome of a tracking request.
    interface ResponseCallback {
        void onResponse(Response response);

        void onError(Response response, String message);
    }
}
