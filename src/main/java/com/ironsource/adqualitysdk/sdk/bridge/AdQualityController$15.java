/*
 * Initializes the controller. It copies the app key from the shared AppConfig, calls prepare with
 * the device id and an AdQualityController$15$3 completion task, and then registers a Runner on
 * AppConfig. When the config reports ready, the Runner sets the app key again from the config's
 * current value, logs a debug line and calls onConfigReady. The app key is therefore set once
 * before prepare and again on each ready notification.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.widget.ExpandableListView;

final class AdQualityController$15 extends Task {
    final AdQualityController controller;
    private Context context;

    AdQualityController$15(AdQualityController controller, Context context) {
        super();
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void execute() {
        // The key is set before prepare runs, so the controller holds whatever key AppConfig has
        // at this moment.
        AdQualityController.setAppKey(controller, AppConfig.getInstance().getAppKey());
        AdQualityController.prepare(controller, context, DeviceInfo.getDeviceId(), new AdQualityController$15$3(this));
        // The Runner is registered only after the prepare call returns.
        AppConfig.getInstance().register(new Runner() {
            private static int counter;
            private static long seed = 6329418798037876863L;
            private static int phase = 1;
            private AdQualityController$15 owner;
            {
                owner = AdQualityController$15.this;
            }

            // Decodes an obfuscated string using the shared cipher state.
            private static String decrypt(String s, int i) {
                // A null input is passed on to StringCipher.prepare as a null array.
                char[] chars = s != null ? s.toCharArray() : null;
                String result;
                // StringCipher.index and step are shared static counters, and the lock keeps
                // concurrent decodes from overwriting each other's position.
                synchronized (StringCipher.lock) {
                    char[] decoded = StringCipher.prepare(seed, chars, i);
                    StringCipher.index = 4;
                    while (StringCipher.index < decoded.length) {
                        StringCipher.step = StringCipher.index - 4;
                        // Each char from index 4 on is XORed with one of the first four chars
                        // (cycling as index % 4) and with step times seed. At index 4, step is 0,
                        // so only decoded[0] applies; at index 5, decoded[1] and seed apply. The
                        // cast keeps the low 16 bits.
                        decoded[StringCipher.index] = (char) (int) (decoded[StringCipher.index] ^ decoded[StringCipher.index % 4] ^ StringCipher.step * seed);
                        StringCipher.index++;
                    }
                    // The four leading chars act only as the per-position key and are left out of
                    // the result.
                    result = new String(decoded, 4, decoded.length - 4);
                }
                return result;
            }

            @Override
            public final void onReady() {
                phase = (counter + 99) % 128;
                // The app key is read again, so the controller matches the config that has just
                // become ready.
                AdQualityController.setAppKey(owner.controller, AppConfig.getInstance().getAppKey());
                Logger.debug(decrypt("", ExpandableListView.getPackedPositionGroup(0L) + 1).intern(), decrypt("", -android.os.Process.getGidForName("")).intern());
                // onConfigReady runs after the app key has been updated.
                AdQualityController.onConfigReady(owner.controller);
                int next = counter + 49;
                phase = next % 128;
                if ((next % 2 == 0 ? 98 : 72) != 98) {
                    return;
                }
                try {
                    throw new ArithmeticException("");
                } catch (Throwable e) {
                    throw e;
                }
            }
        });
    }


}
