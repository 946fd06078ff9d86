/*
 * Treats a tap as fast when it comes within 800 ms of the last accepted tap; only accepted taps
 * move the shared static timestamp.
 */
package com.cylevo.util;

public class ClickGuard {

    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();//两次点击间隔小于800毫秒视为快速点击
        if (Math.abs(time - lastClickTime) < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
