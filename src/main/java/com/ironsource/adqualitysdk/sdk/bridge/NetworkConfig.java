/*
 * Parses a JSON configuration string once in the constructor. It copies several top-level string
 * values into fields and pushes the entries of one nested object into the supplied RequestContext
 * through put. Every JSON key is built at run time by one of two private decoders, tableString and
 * xorString, which keep their loop state in shared static holders and so lock on them. Nested
 * sections become objects lazily on first call: a RequestContext of RequestConfig values plus a
 * string list, a ProxyConfig, a map of AdUnitConfig, and a version-matched string that lookup
 * caches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("all")

public final class NetworkConfig {

    // counters driving the branch checks
    static int branchState;

    /**
     * Shared with branchState across every instance; each accessor advances them modulo 128, so
     * both stay in 0..127, and in several accessors the parity of the step decides whether the
     * value is returned or an exception is thrown.
     */
    static int branchSeed = 1;
    /**
     * Select which input tableString reads: bytes when useByteArray is set, else chars when
     * useCharArray is set, else the int array.
     */
    private static boolean useCharArray = true;
    private static boolean useByteArray = true;
    /**
     * Subtracted from every table entry that tableString looks up.
     */
    private static int keyInt = 71;
    private static char[] keyString = {};
    /**
     * Mixed into every character that xorString produces.
     */
    private static long key0 = 3198338375391590690L;
    String appKey;
    private String version, token, region, host;
    private ProxyConfig proxy;
    private Map<String, AdUnitConfig> entries;
    private JSONObject json;
    /**
     * listener receives the forwarded entries and is also handed to the loader; loader stays null
     * until the first getLoader call.
     */
    private RequestContext listener, loader;
    private String cachedValue; //  caches lookup() result

    public NetworkConfig(String json, RequestContext listener) {
        try {
            // Parsing comes first, so a malformed string throws here, is caught below, and leaves
            // every field null, listener included.
            this.json = new JSONObject(json);
            this.listener = listener;
            // The fields are read in order, so an exception part way leaves the later ones null; a
            // missing key yields an empty string from optString.
            this.appKey = this.json.optString(tableString(126 - ImageFormat.getBitsPerPixel(0), null, null, "")
                    .intern());
            this.version = this.json.optString(tableString(126 - android.os.Process.getGidForName(""), null, null,
                    "").intern());
            this.token = this.json.optString(tableString(TextUtils.indexOf("", "", 0) + 127, null, null,
                    "").intern());
            this.region = this.json.optString(tableString(View.resolveSize(0, 0) + 127, null, null, "")
                    .intern());
            this.host = this.json.optString(xorString("",
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 25301).intern());
            // Entries are forwarded only when the key is present; if its value is not a JSON
            // object, optJSONObject gives null and the exception from forwardEntries is caught
            // below.
            if (this.json.has(tableString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 127, null, null,
                    "").intern())) {
                forwardEntries(this.json.optJSONObject(tableString(TextUtils.indexOf("", '0', 0, 0) + 128, null, null,
                        "").intern()));
            }
        } catch (Throwable e) {
            // Failures are logged rather than propagated; appKey is still null here when the
            // failure happened before it was read.
            Logger.logThrowable(appKey, xorString("",
                    android.os.Process.getGidForName("") + 44790).intern(), e);
        }
    }

    // Decodes an obfuscated string through the character lookup table.
    private static String tableString(int offset, int[] ints, String chars, String bytesSource) {
        // Input element k of n fills output position n-1-k, so the result is reversed; for three
        // inputs, out[0] comes from input[2]. Each element indexes keyString after being moved by
        // offset, which is added for bytes but subtracted for chars and ints, and keyInt is then
        // subtracted from the table entry.
        try {
            byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            String result;
            // TableDecodeState keeps index and length in static fields, so every decode holds its
            // lock to stop concurrent calls from sharing one counter.
            synchronized (TableDecodeState.lock) {
                char[] table = keyString;
                int shift = keyInt;
                if (useByteArray) {
                    char[] out = new char[TableDecodeState.length = bytes.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        out[TableDecodeState.index] = (char) (table[bytes[TableDecodeState.length - 1
                                - TableDecodeState.index] + offset] - shift);
                        TableDecodeState.index++;
                    }
                    return new String(out);
                }
                if (useCharArray) {
                    char[] out = new char[TableDecodeState.length = charArray.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        out[TableDecodeState.index] = (char) (table[charArray[TableDecodeState.length - 1
                                - TableDecodeState.index] - offset] - shift);
                        TableDecodeState.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[TableDecodeState.length = ints.length];
                TableDecodeState.index = 0;
                while (TableDecodeState.index < TableDecodeState.length) {
                    out[TableDecodeState.index] = (char) (table[ints[TableDecodeState.length - 1
                            - TableDecodeState.index] - offset] - shift);
                    TableDecodeState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable e) {
            // getBytes can throw a checked exception, which leaves as unchecked through
            // sneakyThrow because the method declares none.
            throw sneakyThrow(e);
        }
    }

    /**
     * Static reader used by the mapper in getEntries; it advances both counters and returns appKey
     * when step + 19 is even, otherwise it throws NullPointerException.
     */
    static String readAppKey(NetworkConfig config) {
        int step = branchSeed = (branchState + 67) % 128;
        String result = config.appKey;
        int next = step + 19;
        branchState = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        throw new NullPointerException();
    }

    /**
     * Copies each key of object into listener with its raw opt value, in the iterator's order; the
     * counter steps around the loop only update branchState and branchSeed.
     */
    private void forwardEntries(JSONObject object) {
        int step = branchSeed + 23;
        branchState = step % 128;
        Iterator<String> it;
        if (step % 2 == 0) {
            it = object.keys();
        } else {
            it = object.keys();
            int length = ((Object[]) null).length;
        }

        while (it.hasNext()) {
            String key = it.next();
            this.listener.put(key, object.opt(key));
        }
        int next = branchSeed + 21;
        branchState = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Decodes an obfuscated string by XOR with the index and key.
    private static String xorString(String text, int key) {
        // Character i becomes text[i] ^ (i * key) ^ key0; the expression widens to long and the
        // cast to char keeps only its low 16 bits.
        char[] chars = text != null ? text.toCharArray() : null;
        String result;
        // XorDecodeState holds the key and index as statics, so the lock keeps concurrent decodes
        // from overwriting each other.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = key;
            char[] out = new char[chars.length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < chars.length) {
                out[XorDecodeState.index] = (char) (chars[XorDecodeState.index]
                        ^ XorDecodeState.index * XorDecodeState.key ^ key0);
                XorDecodeState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    public final RequestContext getLoader() {
        branchState = (branchSeed + 45) % 128;

        // Built once and reused; each id in the nested object becomes a RequestConfig over its own
        // sub-object, and the context shares listener with the forwarded entries.
        if (this.loader == null) {
            RequestContext requestContext = new RequestContext(
                    JsonUtils.toMap(json.optJSONObject(tableString(126 - TextUtils.lastIndexOf("", '0', 0), null, null,
                            "").intern()),
                            new JsonUtils.ObjectMapper() {
                                @Override
                                public Object map(JSONObject waterfall, String id) {
                                    return new RequestConfig(id, waterfall.optJSONObject(id));
                                }
                            }),
                    listener,
                    true
            );
            // loader is assigned before setDefaults, so if building the defaults list throws,
            // later calls return this context without defaults instead of rebuilding it.
            this.loader = requestContext;
            // Defaults come from a JSON array whose elements are each read with optString, keeping
            // array order.
            requestContext.setDefaults(
                    JsonUtils.toList(json.optJSONArray(xorString("",
                            TextUtils.indexOf("", '0') + 28052).intern()),
                            new JsonUtils.ArrayMapper() {
                                @Override
                                public Object map(JSONArray waterfall, int id) {
                                    return waterfall.optString(id);
                                }
                            })
            );
        }

        RequestContext ex = this.loader;
        int next = branchSeed + 57;
        branchState = next % 128;
        if (next % 2 == 0) {
            return ex;
        }
        throw new ArithmeticException("");
    }

    public final ProxyConfig getProxy() {
        int step = branchState + 31;
        branchSeed = step % 128;

        if (step % 2 != 0) {
            // Created once from the nested object; if the key is absent, optJSONObject gives null
            // and ProxyConfig keeps its default fields.
            if (proxy == null) {
                this.proxy = new ProxyConfig(json.optJSONObject(xorString("",
                        (ViewConfiguration.getEdgeSlop() >> 16) + 28687).intern()));
                branchState = (branchSeed + 101) % 128;
            }
            return this.proxy;
        }
        throw new ArithmeticException("");
    }

    public final Map<String, AdUnitConfig> getEntries() {
        branchState = (branchSeed + 103) % 128;

        // Maps each key of the nested ad-unit object to an AdUnitConfig holding this config's
        // appKey, the key and that key's sub-object; the map is kept and returned by later calls.
        if (this.entries == null) {
            final NetworkConfig config = this;
            this.entries = JsonUtils.toMap(
                    json.optJSONObject(tableString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, null, null,
                            "").intern()),
                    new JsonUtils.ObjectMapper() {
                        @Override
                        public final Object map(JSONObject adUnits, String key) {
                            return new AdUnitConfig(NetworkConfig.readAppKey(config), key, adUnits.optJSONObject(key));
                        }
                    });
        }
        Map<String, AdUnitConfig> map = entries;
        branchState = (branchSeed + 75) % 128;
        return map;
    }

    /**
     * Returns the version read from this configuration.
     */
    public final String getVersion() {
        // branchSeed is read once, so both updates to branchState come from the same seed and the
        // version is returned on every path.
        int seed = branchSeed;
        branchState = (seed + 123) % 128;
        String version2 = version;
        branchState = (seed + 51) % 128;
        return version2;
    }

    /**
     * Looks up the value of the grouped options whose version key is not above the given version.
     * Returns null if no key matches; the result is cached.
     */
    public final String lookup(String version) {
        int step = branchSeed + 27;
        branchState = step % 128;

        if (step % 2 == 0) {
            // A null cachedValue also means not yet computed, so a null result, from no matching
            // key or a missing section, is recomputed on every call, while a non-null result is
            // returned for any later version argument.
            if (this.cachedValue == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                int offset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 127;
                String best = null;
                Map versions = JsonUtils.toStringMap(
                        json.optJSONObject(tableString(offset, null, null,
                                "").intern()));

                if (versions != null) {
                    // Sort keys
                    List<String> keys = new ArrayList<String>(versions.keySet());
                    // Keys are sorted by the negated Resolver.version result, so the loop meets
                    // them in the reverse of that order and stops at the first key for which
                    // Resolver.version(version, key) is zero or more; later keys are not examined.
                    Collections.sort(keys, new Comparator<String>() {
                        @Override
                        public int compare(String object1, String object2) {
                            return - Resolver.version(object1, object2);
                        }
                    });
                    Iterator<String> iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        int next = branchState + 15;
                        branchSeed = next % 128;
                        if (next % 2 == 0) {
                            Resolver.version(version, iterator.next());
                            throw new ArithmeticException("");
                        }
                        String key = iterator.next();
                        if (Resolver.version(version, key) >= 0) {
                            branchSeed = (branchState + 21) % 128;
                            best = (String) versions.get(key);
                            break;
                        }
                    }
                    // Cache the lookup result
                    this.cachedValue = best;
                }
            }

            String result = cachedValue;
            int next = branchSeed + 97;
            branchState = next % 128;
            if (next % 2 == 0) {
                return result;
            }
            throw new ArithmeticException("");
        }
        throw new NullPointerException();
    }

    /**
     * Returns the token read from this configuration.
     */
    public final String getToken() {
        // Returns token only when branchState + 121 is odd; an even step throws
        // NullPointerException.
        int step = branchState + 121;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            return token;
        }
        throw new NullPointerException();
    }

    /**
     * Returns the host read from this configuration.
     */
    public final String getHost() {
        // host is returned only when branchSeed + 101 is even and the following step, plus 49, is
        // odd; the other paths throw.
        int step = branchSeed + 101;
        int next = step % 128;
        branchState = next;
        if (step % 2 == 0) {
            String host2 = host;
            next += 49;
            branchSeed = next % 128;
            if (next % 2 != 0) {
                return host2;
            }
            throw new ArithmeticException("");
        }
        throw new NullPointerException();
    }

    /**
     * Returns the region read from this configuration.
     */
    public final String getRegion() {
        int step = branchSeed + 23;
        branchState = step % 128;
        String region2;
        if (step % 2 == 0) {
            region2 = region;
        } else {
            region2 = region;
            int length = ((Object[]) null).length;
        }
        return region2;
    }

    /**
     * Returns the app key read from this configuration.
     */
    public final String getAppKey() {
        // Returns appKey on every path; both updates to branchState derive from one read of
        // branchSeed.
        int seed = branchSeed;
        branchState = (seed + 81) % 128;
        String appKey2 = appKey;
        branchState = (seed + 37) % 128;
        return appKey2;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
