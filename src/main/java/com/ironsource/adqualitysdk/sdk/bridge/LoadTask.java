package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class LoadTask extends AsyncTask<Object, Object, Object> {

    // Opaque counters stepped through on most calls; certain states raise exceptions.
    private static int counter = 1;
    private static char countString = '\u0005';
    private static int slot;
    private static char[] encodedData = {};
    final TrackingManager owner;

    LoadTask(TrackingManager owner) {
        this.owner = owner;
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

    // Waits for connectivity, then hands the request back to the manager.
    private void scheduleLoad(final TrackingManager.ResponseCallback callback, final TrackingManager.Provider provider) {
        TrackingManager.loaderOf(owner).addListener(new ConnectivityListener() {
            @Override
            public final void onConnected() {
                TrackingManager.loaderOf(owner).removeListener(this);
                TrackingManager.dispatch(owner, callback, provider);
            }
        });
        int next = counter + 107;
        slot = next % 128;
        if (next % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    private void load(TrackingManager.ResponseCallback callback, TrackingManager.Provider provider) {
        slot = (counter + 17) % 128;
        if (!TrackingManager.loaderOf(owner).isConnected()) {
            slot = (counter + 105) % 128;
            scheduleLoad(callback, provider);
            counter = (slot + 63) % 128;
            return;
        }
        try {
            Response response = provider.provide();
            if (response != null) {
                String body = HttpPoster.getBody(response);
                Logger.debugPlain(TrackingManager.getTag(),
                        decode((byte) (26 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                View.getDefaultSize(0, 0) + 46,
                                "").intern() + body);
                TaskRunner.post(new ResponseRunnable(callback, response));
                return;
            }
            TaskRunner.post(new EmptyResponseRunnable(response, callback));
        } catch (Exception e) {
            callback.onError(null,
                    decode((byte) (76 - ExpandableListView.getPackedPositionGroup(0L)),
                            Color.green(0) + 30,
                            "").intern() + e.getLocalizedMessage());
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        int next = counter + 7;
        slot = next % 128;
        TrackingManager.ResponseCallback callback;
        Object provider;
        if (next % 2 != 0) {
            callback = (TrackingManager.ResponseCallback) params[1];
            provider = params[0];
        } else {
            callback = (TrackingManager.ResponseCallback) params[0];
            provider = params[1];
        }
        load(callback, (TrackingManager.Provider) provider);
        return null;
    }
}
