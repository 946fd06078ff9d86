/*
 * Gates Android logcat output behind one process-wide switch. Each method writes through
 * android.util.Log only when setEnabled(true) has been called and the message is not null or
 * empty, so calls made before enabling, or with blank text, are dropped silently.
 */
package com.fenrenix.push.util;

import android.text.TextUtils;
import android.util.Log;

public class DebugLog {
    /**
     * Defaults to false, so nothing is logged until setEnabled(true) runs.
     */
    private static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }

    public static void errorWithCause(String tag, String msg, Throwable th) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg, th);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.w(tag, msg);
        }
    }
}
