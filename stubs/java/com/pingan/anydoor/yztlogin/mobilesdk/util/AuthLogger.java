// Stand-in for the anydoor log-in SDK's logger, which no registry serves: writes to the Android log
// while enabled.
package com.pingan.anydoor.yztlogin.mobilesdk.util;

import android.util.Log;

public class AuthLogger {
    private static final String TAG = "MobileAuth";
    private static boolean enabled = true;

    public static void setLogEnabled(boolean enabled) {
        AuthLogger.enabled = enabled;
    }

    public static void log(String msg) {
        logWithTag(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
