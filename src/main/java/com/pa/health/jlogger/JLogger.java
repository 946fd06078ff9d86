package com.pa.health.jlogger;

import com.tencent.mars.xlog.Log;

public class JLogger {
    private static XlogInitializer config;

    public static void setConfig(XlogInitializer config) {
        JLogger.config = config;
    }

    public static void info(String tag, String msg) {
        if (config == null) {
            return;
        }
        try {
            Log.i(tag, msg);
        } catch (Exception e) {
        }
    }


    public static void flush() {
        if (config == null) {
            return;
        }
        try {
            Log.appenderFlush();
        } catch (Exception e) {
        }

    }
}
