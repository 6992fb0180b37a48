/*
 * Persists string values in a KeyValueStore whose name joins the given name and id, and offers
 * synchronous reads and writes plus asynchronous variants. The async methods post work to one
 * worker thread shared by all instances. Where there is a result or callback, it is handed back
 * through TaskRunner.post. Timestamped writes save the value and then the current time under a key
 * built by deriveKey, and isExpired compares that stored time against a maximum age. The static
 * counter and tick fields are stepped modulo 128 by most methods and shared across all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class AsyncStorage
{
    private static int counter = 1;
    private static char[] encodedChars = {};
    private KeyValueStore storage;
    private static int tick;
    /**
     * Created lazily by getHandler and reused afterwards; the thread it runs on is never quit.
     */
    private static Handler workerHandler;


    public AsyncStorage(Context context, String name, String id)
    {
        this.storage = new KeyValueStore(context, name + id);
    }

    // Decodes a string from the shared character table using the given mask and parameters
    private static String decodeWith(boolean reverse, String mask, int[] params)
    {
        try
        {
            byte[] maskBytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
            String result;
            // The lock guards SharedState.index, which the loops below use as a shared loop
            // counter, so concurrent decodes cannot interleave their steps.
            synchronized (SharedState.lock)
            {
                int start;
                int length;
                int shift;
                int rotation;
                try
                {
                    start = params[0];
                    length = params[1];
                    shift = params[2];
                    rotation = params[3];
                }
                catch (Throwable e)
                {
                    // A params array with fewer than four entries fails here and surfaces as
                    // IllegalMonitorStateException instead of an index error.
                    throw new IllegalMonitorStateException();
                }

                char[] source = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(source, start, chars, 0, length);

                // Each output char depends on the previous output. With mask byte 1 it is 2c+1-p,
                // otherwise 2c-p, where c is the input char and p the previous output, which
                // starts at zero.
                if (maskBytes != null)
                {
                    char[] decoded = new char[length];
                    SharedState.index = 0;
                    char previous = '\0';

                    while (SharedState.index < length)
                    {
                        if (maskBytes[SharedState.index] == 1)
                        {
                            decoded[SharedState.index] = (char) ((chars[SharedState.index] << 1) + 1 - previous);
                        }
                        else
                        {
                            decoded[SharedState.index] = (char) ((chars[SharedState.index] << 1) - previous);
                        }

                        previous = decoded[SharedState.index];
                        ++SharedState.index;
                    }
                    chars = decoded;
                }

                // Rotates left by rotation places. For example, length 5 and rotation 2 give
                // offset 3, so "abcde" becomes "cdeab".
                if (rotation > 0)
                {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int offset = length - rotation;
                    System.arraycopy(copy, 0, chars, offset, rotation);
                    System.arraycopy(copy, rotation, chars, 0, offset);
                }

                // Reversal runs after the rotation, and the order matters because the two steps do
                // not commute.
                if (reverse)
                {
                    char[] reversed = new char[length];
                    SharedState.index = 0;

                    while (SharedState.index < length)
                    {
                        reversed[SharedState.index] = chars[length - SharedState.index - 1];
                        ++SharedState.index;
                    }
                    chars = reversed;
                }

                // Subtracts the value re-read from params[2] from every char, but only when shift
                // is positive.
                if (shift > 0)
                {
                    SharedState.index = 0;

                    while (SharedState.index < length)
                    {
                        chars[SharedState.index] = (char) (chars[SharedState.index] - params[2]);
                        ++SharedState.index;
                    }
                }

                result = new String(chars);
            }
            return result;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // Key under which the time of the last timestamped write of a value is stored
    private static String deriveKey(String key)
    {
        String timestampKey = key + decodeWith(false, "", new int[0]).intern();
        counter = (tick + 67) % 128;
        return timestampKey;
    }

    public interface Callback
    {
        void onComplete();
    }

    public interface BooleanCallback
    {
        void onResult(boolean result);
    }

    /**
     * A null callback is skipped, so fire-and-forget writes can pass null.
     */
    private void postCallback(final AsyncStorage.Callback callback)
    {
        tick = (counter + 11) % 128;
        if (callback != null)
        {
            TaskRunner.post(new Task()
            {
                public final void execute()
                {
                    callback.onComplete();
                }
            });
            tick = (counter + 89) % 128;
        }
    }

    /**
     * Synchronizing on the class makes concurrent first calls create only one HandlerThread.
     */
    public static Handler getHandler()
    {
        synchronized (AsyncStorage.class)
        {
            if (workerHandler == null)
            {
                HandlerThread handlerThread = new HandlerThread(decodeWith(false, "", new int[0]).intern());
                handlerThread.start();
                workerHandler = new Handler(handlerThread.getLooper());
            }
            Handler handler = workerHandler;
            return handler;
        }
    }

    /**
     * The callback is invoked without a null check, so it must be non-null. isExpired runs on the
     * worker thread, and only the boolean result is passed back through TaskRunner.
     */
    public final void isExpiredAsync(final String key, final long maxAge, final AsyncStorage.BooleanCallback callback)
    {
        getHandler().post(new Task()
        {
            public final void execute()
            {
                final boolean expired = AsyncStorage.this.isExpired(key, maxAge);
                TaskRunner.post(new Task()
                {
                    public final void execute()
                    {
                        callback.onResult(expired);
                    }
                });
            }
        });
        counter = (tick + 9) % 128;
    }

    public final void putWithTimestamp(String key, String value)
    {
        int i = tick + 117;
        counter = i % 128;
        boolean bool = i % 2 != 0;

        // The value is written before its timestamp, so a failure between the two leaves a value
        // that isExpired reports as expired.
        putValue(key, value);
        String timestampKey = deriveKey(key);
        if (bool)
        {
            putValue(timestampKey, Long.toString(SdkUtils.currentTimeMillis()));
        }
        else
        {
            putValue(timestampKey, Long.toString(SdkUtils.currentTimeMillis()));
            int j = ((Object[]) null).length;
        }
        counter = (tick + 89) % 128;
    }

    /**
     * Reads the store directly on the caller's thread; the async variant wraps this same call.
     */
    public final String getValue(String key)
    {
        counter = (tick + 115) % 128;
        String value = this.storage.getString(key);
        counter = (tick + 53) % 128;
        return value;
    }

    /**
     * Delegates straight to queryMap with the same key and limit, with nothing cached here.
     */
    public final HashMap<String, String> getEntries(String key, int limit)
    {
        tick = (counter + 59) % 128;
        HashMap<String, String> entries = this.storage.queryMap(key, limit);
        counter = (tick + 97) % 128;
        return entries;
    }

    /**
     * Writes synchronously on the caller's thread; putValueAsync runs this same call on the worker
     * thread.
     */
    public final void putValue(String key, String value)
    {
        counter = (tick + 51) % 128;
        this.storage.putString(key, value);
        counter = (tick + 55) % 128;
    }

    /**
     * The write and the callback post run in order on the worker thread, so the callback is queued
     * only after putValue returns.
     */
    public final void putValueAsync(final String key, final String value, final AsyncStorage.Callback callback)
    {
        getHandler().post(new Task()
        {
            public final void execute()
            {
                AsyncStorage.this.putValue(key, value);
                AsyncStorage.this.postCallback(callback);
            }
        });
        int i = counter + 115;
        tick = i % 128;
        if (i % 2 == 0)
        {
            return;
        }
        int k = ((Object[]) null).length;
    }

    public final int getCount(String key)
    {
        int i = counter + 93;
        tick = i % 128;
        if (i % 2 == 0)
        {
            return this.storage.getInt(key);
        }
        this.storage.getInt(key);
        throw new NullPointerException();
    }

    /**
     * The callback must be non-null; it receives exactly what getValue returned on the worker
     * thread.
     */
    public final void getValueAsync(final String key, final ValueCallback callback)
    {
        getHandler().post(new Task()
        {
            public final void execute()
            {
                final String value = AsyncStorage.this.getValue(key);
                TaskRunner.post(new Task()
                {
                    public final void execute()
                            throws UnsupportedEncodingException
                    {
                        callback.onValue(value);
                    }
                });
            }
        });
        int i = tick + 9;
        counter = i % 128;
        if (i % 2 != 0) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * A missing timestamp counts as expired. Worked case on the subtraction path: stored 1000, now
     * 1600 and maxAge 1000 give 600 < 1000, so the result is false. At now 2000 the age equals
     * maxAge and the result is true.
     */
    public final boolean isExpired(String key, long maxAge)
    {
        String storedTime = getValue(deriveKey(key));
        // A stored time that is not a decimal long makes Long.parseLong throw
        // NumberFormatException.
        if (storedTime != null)
        {
            int i = counter + 29;
            tick = i % 128;
            if (i % 2 != 0
                    ? (SdkUtils.currentTimeMillis() | Long.parseLong(storedTime)) < maxAge
                    : SdkUtils.currentTimeMillis() - Long.parseLong(storedTime) < maxAge)
            {
                return false;
            }
        }
        int j = tick + 101;
        counter = j % 128;
        if (j % 2 != 0) {
            return true;
        }
        int k = ((Object[]) null).length;
        return true;
    }

    public final void remove(String key)
    {
        counter = (tick + 41) % 128;
        this.storage.removeKey(key);
        counter = (tick + 15) % 128;
    }

    /**
     * Works like putValueAsync but goes through putWithTimestamp, so the callback fires only after
     * both the value and its timestamp are stored.
     */
    public final void putWithTimestampAsync(final String key, final String value, final AsyncStorage.Callback callback)
    {
        getHandler().post(new Task()
        {
            public final void execute()
            {
                AsyncStorage.this.putWithTimestamp(key, value);
                AsyncStorage.this.postCallback(callback);
            }
        });
        int i = tick + 29;
        counter = i % 128;
        if (i % 2 != 0) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Casting to the unchecked type parameter lets checked exceptions escape without a throws
     * clause. The RuntimeException return type lets callers write throw sneakyThrow(e) so that the
     * statement ends the branch.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    public interface ValueCallback
    {
        void onValue(String value)
                throws UnsupportedEncodingException;
    }
}
