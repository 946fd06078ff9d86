/*
 * Timeout setting whose getter turns an unset 0 into 60 and stores it.
 */
package com.pa.health.lib.common.bean;

public class TimeoutConfig {
    private int timeoutSeconds;

    public int getTimeoutSeconds() {
        if (timeoutSeconds == 0)
            timeoutSeconds = 60;
        return timeoutSeconds;
    }
}
