/*
 * Lets at most one call through per second across the whole process, since lastTime is static.
 */
package com.cylevo.util;

/**
 * 防止短时间内重复请求
 */
public class RequestGuard {

    private static final long INTERVAL = 1000;
    private static long lastTime;

    /**
     * @return 距上次放行不足 1 秒
     */
    public static synchronized boolean isBlocked() {
        long now = System.currentTimeMillis();
        // A lastTime of 0 means nothing has passed yet. A blocked call leaves lastTime alone, so
        // calls at t, t+500 and t+1000 pass, block and pass.
        if (lastTime != 0 && now - lastTime < INTERVAL) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
