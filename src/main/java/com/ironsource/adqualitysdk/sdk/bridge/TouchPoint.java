/*
 * The last touch TouchTracker saw: screen x and y, wall-clock time and elapsed realtime (all
 * -1 before the first touch).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class TouchPoint {
    private final int x;
    private final int y;
    private final long time;
    private final long elapsed;

    TouchPoint(int x, int y, long time, long elapsed) {
        this.x = x;
        this.y = y;
        this.time = time;
        this.elapsed = elapsed;
    }

    int getX() {
        return x;
    }

    int getY() {
        return y;
    }

    long getTime() {
        return time;
    }

    long getElapsedRealtime() {
        return elapsed;
    }
}
