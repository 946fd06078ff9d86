package com.cylevo.util;

/**
 * This is the class for a duration guard to prevent action between time interval
 *
 */
public class IntervalGuard {
    private final long intervalMillis;
    /**
     * Starts at 0, so the first call passes for any millis above intervalMillis.
     */
    private long lastTime;

    public IntervalGuard() {
        this(3000);
    }

    public IntervalGuard(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * @param millis specify the next time
     */
    public boolean isIntervalElapsed(long millis) {
        // Strictly greater. With the default of 3000, a call exactly 3000 ms later is rejected.
        // Rejected calls do not move lastTime.
        if (millis - lastTime > intervalMillis) {
            lastTime = millis;
            return true;
        }

        return false;
    }
}
