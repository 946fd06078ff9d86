// Stand-in for the IxreZa APM agent, which no registry serves: the agent log, written to the Android log.
package com.ixreza.logging;

import android.util.Log;

public class AgentLogger {
    private static final String TAG = "IxreZa";

    public void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
