// Stand-in for the anydoor log-in SDK's logger, which no registry serves: writes to the Android log.
package com.pingan.anydoor.yztlogin.mobilesdk.log;

import android.util.Log;

public class AuthLogger {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
