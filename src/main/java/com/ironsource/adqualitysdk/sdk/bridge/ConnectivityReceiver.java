/*
 * Tracks whether the device has a connected network and tells registered listeners when that
 * changes. The constructor registers this receiver on the application context for one action
 * rebuilt by decode. onReceive only queues a ConnectivityReceiver$4 task, which calls
 * checkConnectivity and then posts applyConnected and notifyOnline or notifyOffline. The connected
 * flag and the listener set are guarded by the instance monitor. Notifications walk a snapshot
 * copy, so listeners may add or remove themselves while being notified. unregister detaches the
 * receiver from the same context it was registered on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ConnectivityReceiver extends BroadcastReceiver {
    // Counters driving the opaque control-flow checks.
    static int opaqueCounter = 1;
    /**
     * Character table read by decode; it is filled by init in the static initializer before
     * anything is decoded.
     */
    private static char[] decode;
    /**
     * Tag string built once at class load and used for logging here and, through getTag, in
     * ConnectivityReceiver$4.
     */
    static String value;
    static int opaqueState;
    /**
     * Last state applied through setConnected; it stays false until the first broadcast has been
     * handled.
     */
    private boolean isConnected = false;
    /**
     * HashSet membership follows equals/hashCode, so adding a listener twice keeps one entry.
     */
    private Set<ConnectivityListener> connectivityListeners = new HashSet<>();
    private Context context;

    static {
        // Must run before the decode call below, since decode copies from the table that init
        // assigns.
        init();
        value = decode(true, "", new int[]{}).intern();
        int step = opaqueCounter + 35;
        opaqueState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            throw new ArithmeticException("divide by zero");
        }
    }

    public ConnectivityReceiver(Context context) {
        // Keeping the application context means registration and the later unregister use the same
        // long-lived context rather than the caller's component.
        this.context = context.getApplicationContext();
        Logger.debugPlain(value, decode(false, "", new int[]{}).intern());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decode(true, null, new int[]{}).intern());
        this.context.registerReceiver(this, intentFilter);
    }

    /**
     * Copy taken under the lock so notify loops can iterate without holding it and without
     * ConcurrentModificationException if listeners change the set.
     */
    private Set<ConnectivityListener> snapshotListeners() {
        synchronized (this) {
            HashSet<ConnectivityListener> hashSet = new HashSet<>(this.connectivityListeners);
            int step = opaqueCounter + 55;
            opaqueState = step % 128;
            if ((step % 2 != 0 ? 31 : 97) != 31) {
                return hashSet;
            }
            throw new ArithmeticException("divide by zero");
        }
    }

    static void init() {
        decode = new char[]{};
    }

    /**
     * The receiver argument is not used; the result comes solely from hasActiveConnection on the
     * given context.
     */
    static boolean checkConnectivity(ConnectivityReceiver receiver, Context context) {
        opaqueCounter = (opaqueState + 119) % 128;
        boolean connected = hasActiveConnection(context);
        opaqueCounter = (opaqueState + 83) % 128;
        return connected;
    }

    static void applyConnected(ConnectivityReceiver receiver, boolean connected) {
        int step = opaqueCounter + 73;
        opaqueState = step % 128;
        int odd = step % 2 != 0 ? 1 : 0;
        // This call is the only place the stored connected flag changes.
        receiver.setConnected(connected);
        if (odd != 1) {
            int nextStep = opaqueCounter + 35;
            opaqueState = nextStep % 128;
            if (nextStep % 2 == 0) {
                return;
            }
            int length = ((Object[]) null).length;
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Returns null for a null context; otherwise asks the system service named by a decoded string
     * for its active network info.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        int step = opaqueState;
        opaqueCounter = (step + 115) % 128;
        if ((context != null ? (char) 5 : 'N') != 'N') {
            step += 3;
            opaqueCounter = step % 128;
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(decode(false, "", new int[]{}).intern())).getActiveNetworkInfo();
            opaqueCounter = (opaqueState + 67) % 128;
            return activeNetworkInfo;
        }
        return null;
    }

    /**
     * Returns the tag built in the static initializer.
     */
    static String getTag() {
        int step = opaqueState + 81;
        opaqueCounter = step % 128;
        String tag = value;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return tag;
    }

    private void setConnected(boolean connected) {
        synchronized (this) {
            // Synchronized with isConnected so a reader on another thread sees the flag written
            // here.
            int step = opaqueCounter = (opaqueState + 117) % 128;
            this.isConnected = connected;
            opaqueState = (step + 41) % 128;
        }
    }

    // Rebuilds a string from the character table using the given bit mask and parameters.
    private static String decode(boolean reverse, String mask, int[] params) {
        try {
            byte[] bits = mask != null ? mask.getBytes("ISO-8859-1") : null;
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
                        chars[CipherState.index] = (char) (chars[CipherState.index] - params[2]);
                        CipherState.index++;
                    }
                }
                return new String(chars);
            }
        } catch (UnsupportedEncodingException e) {
            // The checked UnsupportedEncodingException is rethrown unchecked, so the method needs
            // no throws clause.
            throw sneakyThrow(e);
        }
    }

    static boolean hasActiveConnection(Context context) {
        // A null info (no active network or null context) and a not-connected network both fall
        // through to return false.
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null) {
            int step = opaqueCounter + 73;
            opaqueState = step % 128;
            if ((step % 2 != 0 ? 49 : 99) != 99) {
                info.isConnected();
                throw new ArithmeticException("divide by zero");
            }
            if (info.isConnected()) {
                // The log line wraps the network's type name between two decoded fragments before
                // reporting a connection.
                Logger.debug(value,
                        new StringBuilder()
                        .append(decode(true, "", new int[]{}).intern())
                        .append(info.getTypeName())
                        .append(decode(false, "", new int[]{}).intern())
                        .toString());
                return true;
            }
        }
        opaqueState = (opaqueCounter + 57) % 128;
        return false;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // onReceive does no work itself; the intent and context are captured in a task and handled
        // later by TaskRunner.
        TaskRunner.post(new ConnectivityReceiver$4(this, intent, context));
        opaqueState = (opaqueCounter + 121) % 128;
    }

    public final void notifyOffline() {
        int step = opaqueState + 45;
        opaqueCounter = step % 128;
        // Walks a snapshot of the listeners taken under the lock.
        Iterator<ConnectivityListener> iterator = snapshotListeners().iterator();
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        while (iterator.hasNext()) {
            iterator.next();
        }
        int nextStep = opaqueState + 123;
        opaqueCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public final void notifyOnline() {
        opaqueState = (opaqueCounter + 113) % 128;
        Iterator<ConnectivityListener> iterator = snapshotListeners().iterator();
        while (iterator.hasNext()) {
            int step = opaqueState + 63;
            opaqueCounter = step % 128;
            // Each listener in the snapshot gets onConnected, so a listener added during this loop
            // is not called until the next notification.
            iterator.next().onConnected();
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * Removing a listener that is not registered leaves the set unchanged.
     */
    public final void removeListener(ConnectivityListener connectivityListener) {
        synchronized (this) {
            opaqueState = (opaqueCounter + 113) % 128;
            this.connectivityListeners.remove(connectivityListener);
            int step = opaqueState + 91;
            opaqueCounter = step % 128;
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    public final void unregister() {
        opaqueState = (opaqueCounter + 37) % 128;
        // Context.unregisterReceiver throws IllegalArgumentException if this receiver is not
        // registered, so a second call to unregister fails.
        this.context.unregisterReceiver(this);
        opaqueState = (opaqueCounter + 99) % 128;
    }

    public final void addListener(ConnectivityListener connectivityListener) {
        synchronized (this) {
            int step = opaqueCounter + 29;
            opaqueState = step % 128;
            this.connectivityListeners.add(connectivityListener);
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    public final boolean isConnected() {
        synchronized (this) {
            int step = opaqueState;
            int nextStep = step + 73;
            opaqueCounter = nextStep % 128;
            // The value is read under the same lock that setConnected writes it with.
            boolean connected = this.isConnected;
            if (nextStep % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            step += 3;
            opaqueCounter = step % 128;
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return connected;
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original throwable escapes unchanged;
     * the RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
