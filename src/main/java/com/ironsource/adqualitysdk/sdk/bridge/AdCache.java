/*
 * Keeps three caches of ad entries (web, HTML and native), each keyed by a string built from
 * fields of the ad's JSON description. Every update or clear is wrapped in a Task and handed to
 * TaskRunner, so the maps are touched only inside those tasks and the public methods return before
 * the work runs. An update creates an entry the first time a key is seen and otherwise refreshes
 * the existing one, then applies the latest parameters. A clear empties a map and then detaches
 * every entry it held. The field names used for the key come from decodeString.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AdCache {
    private static int guardIndex = 1;
    private static int[] keyTable = {1747794216, -1792433675, 1874004411, -1698312702, 552424195, -1573388496, 724783363, 1915561633, -1771275614, 381410398, -3534424, -686848998, 262771765, -1799172002, -774877105, 1801705655, 422363836, 716729625};
    private static int guardSeed = 0;

    /**
     * Web entries by cache key; each entry keeps its ViewProvider and is attached to an
     * ActivityLifecycleAdapter on every update.
     */
    private Map<String, WebAdEntry> webEntries = new HashMap<>();
    private Map<String, HtmlAdEntry> htmlEntries = new HashMap<>();
    /**
     * Native entries are WebViewScanner objects, created with or reconfigured by an AdListener
     * that may be null.
     */
    private Map<String, WebViewScanner> nativeEntries = new HashMap<>();

    // Joins several fields of the ad description into the key under which its entry is cached.
    private static String buildKey(JSONObject object) {
        // The key is field one, then a decoded literal, then fields two, three and four; optString
        // yields an empty string for a missing field, so descriptions that lack the same fields
        // and agree on the rest map to the same entry.
        StringBuilder builder = new StringBuilder();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The thread clock is never negative, so the ternary gives 1 and the decoded name keeps 15
        // - 1 = 14 chars.
        builder.append(object.optString(decodeString(new int[]{-1969515500, -1493376269, 573644850, 1978208799, 2132243044, -1211895743, 461845772, -1829642737}, 15 - (currentThreadTimeMillis < -1 ? -1 : (currentThreadTimeMillis == -1 ? 0 : 1))).intern()));
        // lastIndexOf on an empty string returns -1, so 0 - (-1) keeps just 1 char of the decoded
        // literal.
        builder.append(decodeString(new int[]{-2026001689, 1528220492}, 0 - TextUtils.lastIndexOf("", '0', 0)).intern());
        builder.append(object.optString(decodeString(new int[]{684762098, 620161913, -155784224, -1066698018, -2135098832, -863750589, -1046902333, -1702032576}, 13 - ImageFormat.getBitsPerPixel(0)).intern()));
        // indexOf of an empty string in an empty string is 0, so 13 chars are kept.
        builder.append(object.optString(decodeString(new int[]{1799739356, -591408261, -769122151, 750054807, 1155997839, -343107848, -280749307, 1788990189}, 13 - TextUtils.indexOf("", "")).intern()));
        String key = builder.append(object.optString(decodeString(new int[]{-72755852, -415981350, -1413575451, 1861549413, -359397710, 1190388011, -1096032174, -1754996160}, TextUtils.getOffsetAfter("", 0) + 15).intern())).toString();
        guardSeed = (guardIndex + 121) % 128;
        if ((guardSeed % 2 != 0 ? (char) 4 : 'T') != 'T') {
            throw null;
        }
        return key;
    }

    public final void updateHtmlEntry(final JSONObject object, final HtmlParams params) {
        TaskRunner.post(new Task() {
            @Override
            public final void run() {
                // The key is rebuilt inside the task, so it reflects the JSON object as it is when
                // the task runs.
                String key = buildKey(object);
                HtmlAdEntry entry = htmlEntries.get(key);
                if (entry == null) {
                    entry = new HtmlAdEntry(object);
                    htmlEntries.put(key, entry);
                } else {
                    // An existing entry is refreshed in place, so references other code holds to
                    // it stay valid.
                    entry.update(object);
                }
                // Params are set on both paths, so the newest params always replace older ones.
                entry.setParams(params);
            }
        });
        guardIndex = (guardSeed + 53) % 128;
    }

    public final void updateNativeEntry(final JSONObject object, final NativeAdEventRecorder callback, final AdListener listener) {
        TaskRunner.post(new Task() {
            @Override
            public final void run() {
                String key = buildKey(object);
                WebViewScanner scanner = nativeEntries.get(key);
                if (scanner == null) {
                    scanner = new WebViewScanner(object, listener);
                    nativeEntries.put(key, scanner);
                } else {
                    // The listener is passed again on reuse; when addNativeEntry calls in, it is
                    // null.
                    scanner.configure(object, listener);
                }
                // The callback is replaced on every call, new entry or not.
                scanner.setDelegate(callback);
            }
        });
        guardSeed = (guardIndex + 27) % 128;
    }

    public final void updateWebEntry(final JSONObject object, final AdParams params, final ActivityLifecycleAdapter activityAdapter, final ViewProvider provider) {
        TaskRunner.post(new Task() {
            @Override
            public final void run() {
                String key = buildKey(object);
                WebAdEntry entry = AdCache.this.webEntries.get(key);
                if (entry == null) {
                    entry = new WebAdEntry(object, provider);
                    AdCache.this.webEntries.put(key, entry);
                } else {
                    // On reuse the provider is set before update, the same pair of inputs the
                    // constructor takes for a new entry.
                    entry.setProvider(provider);
                    entry.update(object);
                }
                entry.setParams(params);
                // attach runs on every call, including for an entry that was already cached.
                entry.attach(activityAdapter);
            }
        });
        int i = guardSeed + 31;
        guardIndex = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException("divide by zero");
        }
    }

    public final void clearHtmlEntries() {
        TaskRunner.post(new Task() {
            @Override
            public final void run() {
                // The values are copied first, so the map can be emptied before any detach runs
                // and is not iterated while it is cleared.
                List<HtmlAdEntry> entries = new ArrayList<>(AdCache.this.htmlEntries.values());
                AdCache.this.htmlEntries.clear();
                for (HtmlAdEntry entry : entries) {
                    entry.detach();
                }
            }
        });
        int i = guardIndex + 37;
        guardSeed = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
    }

    public final void clearWebEntries() {
        TaskRunner.post(new Task() {
            @Override
            public final void run() {
                // Same snapshot, clear, then detach order as for the HTML entries.
                List<WebAdEntry> entries = new ArrayList<>(webEntries.values());
                webEntries.clear();
                for (WebAdEntry entry : entries) {
                    entry.detach();
                }
            }
        });
        int i = guardSeed + 101;
        guardIndex = i % 128;
        if ((i % 2 == 0 ? 27 : 'e') == 27) {
            try {
                throw new ArithmeticException("divide by zero");
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final void clearNativeEntries() {
        TaskRunner.post(new Task() {
            @Override
            public final void run() {
                // Same snapshot, clear, then detach order as for the other two maps.
                List<WebViewScanner> entries = new ArrayList<>(AdCache.this.nativeEntries.values());
                AdCache.this.nativeEntries.clear();
                for (WebViewScanner entry : entries) {
                    entry.detach();
                }
            }
        });
        int i = guardSeed + 95;
        guardIndex = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
    }

    public final void addNativeEntry(JSONObject object, NativeAdEventRecorder callback) {
        guardSeed = (guardIndex + 5) % 128;
        // Goes through updateNativeEntry with a null listener, so a new WebViewScanner is built,
        // or an old one reconfigured, without one.
        updateNativeEntry(object, callback, null);
        int i = guardIndex + 115;
        guardSeed = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
    }

    // Decodes an obfuscated string with the block cipher and the key table.
    private static String decodeString(int[] data, int length) {
        String str;
        // BlockCipher keeps index, left and right in shared static fields, so holding its lock
        // keeps two decodes from overwriting each other's state.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each int gives two chars, so 8 ints give 16 chars, from which the caller keeps
            // `length` chars (for example 14); data.length must be even and length no greater than
            // twice data.length.
            char[] out = new char[(data.length << 1)];
            // The table is cloned, so transform is handed a copy and never keyTable itself.
            int[] key = keyTable.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < data.length) {
                block[0] = (char) (data[BlockCipher.index] >> 16);
                block[1] = (char) data[BlockCipher.index];
                block[2] = (char) (data[BlockCipher.index + 1] >> 16);
                block[3] = (char) data[BlockCipher.index + 1];
                // A pair of ints becomes one 64-bit block, split into 32-bit halves.
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.transform(key);
                // Sixteen rounds: XOR the left half with that round's key word, XOR the right half
                // with roundFunction of the left, then swap the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= key[round];
                    BlockCipher.right ^= BlockCipher.roundFunction(BlockCipher.left);
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // The swap from the last round is undone, then key words 16 and 17 are XORed into
                // the right and left halves.
                int last = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = last;
                BlockCipher.right ^= key[18 - 2];
                BlockCipher.left ^= key[18 - 1];
                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                BlockCipher.transform(key);
                out[BlockCipher.index << 1] = block[0];
                out[(BlockCipher.index << 1) + 1] = block[1];
                out[(BlockCipher.index << 1) + 2] = block[2];
                out[(BlockCipher.index << 1) + 3] = block[3];
                BlockCipher.index += 2;
            }
            str = new String(out, 0, length);
        }
        return str;
    }
}
