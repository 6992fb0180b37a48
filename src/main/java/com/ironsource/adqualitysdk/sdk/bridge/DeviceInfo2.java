/*
 * The last touch ServiceLocator2 saw: screen x and y, wall-clock time and elapsed realtime (all
 * -1 before the first touch).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class DeviceInfo2 {
    private final int x;
    private final int y;
    private final long time;
    private final long elapsed;

    DeviceInfo2(int x, int y, long time, long elapsed) {
        this.x = x;
        this.y = y;
        this.time = time;
        this.elapsed = elapsed;
    }

    int getFirst() {
        return x;
    }

    int getSecond() {
        return y;
    }

    long getThird() {
        return time;
    }

    long getFourth() {
        return elapsed;
    }
}
