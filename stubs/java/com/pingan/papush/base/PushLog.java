// Stand-in for the PA push base library, which no registry serves: the push log (on while debug is set).
package com.pingan.papush.base;

import android.util.Log;

public class PushLog {
    static boolean enabled;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
