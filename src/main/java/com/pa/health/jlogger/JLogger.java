package com.pa.health.jlogger;

import android.app.Application;
import android.content.Context;

import com.tencent.mars.xlog.Log;

public class JLogger {
    private static XlogInitializer config;

    public static void setConfig(XlogInitializer config) {
        JLogger.config = config;
    }

    /**
     * Opens the log files under the app's root dir + logDirName. Where the native xlog library
     * cannot be loaded, the logger stays off (config stays null).
     */
    public static void init(Application application, String logDirName) {
        if (config != null) {
            return;
        }
        try {
            setConfig(new XlogInitializer.Builder(application, "jlogger", logDirName).build());
        } catch (Throwable e) {
        }
    }

    public static void log(Context context, String event) {
        info(event, "");
    }

    /** detail: a text, or a map / bean that is written as its string form. */
    public static void log(Context context, String event, Object detail) {
        info(event, String.valueOf(detail));
    }

    public static void trackPageBoot(Context context) {
        info("page_boot", context.getClass().getName());
    }

    /** The log dir is what the feedback page collects: write out what is buffered. */
    public static void collect(Context context, String logDir) {
        flush();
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
