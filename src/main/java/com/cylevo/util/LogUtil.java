/*
 * Forwards messages to android.util.Log at the verbose, debug, info, warning or error level. Each
 * level has core methods v, d, i, w or e, taking an explicit tag or, where none is given, the
 * fixed TAG. Every other method is an alias that calls one of these, so a change to a core method
 * changes all of its aliases. Any object is accepted as a message and turned into text first.
 */
package com.cylevo.util;

import android.util.Log;

/**
 * 日志工具, 经 android.util.Log 输出
 */
public class LogUtil {

    /**
     * The tag used by every overload that takes no tag argument.
     */
    private static final String TAG = "LogUtil";

    private static String text(Object msg) {
        // String.valueOf logs a null message as "null" instead of throwing.
        return String.valueOf(msg);
    }

    public static void v(String tag, Object msg) {
        Log.v(tag, text(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, text(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, text(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, text(msg));
    }

    public static void w(Object msg) {
        Log.w(TAG, text(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, text(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, text(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    /**
     * The only overload that passes a Throwable, so Log also prints its stack trace.
     */
    public static void e(String tag, Object msg, Throwable tr) {
        Log.e(tag, text(msg), tr);
    }

    public static void log(Object msg) {
        d(msg);
    }

    public static void log(String tag, Object msg) {
        d(tag, msg);
    }

    public static void print(Object msg) {
        d(msg);
    }

    public static void print(String tag, Object msg) {
        d(tag, msg);
    }

    public static void printWithTag(String tag, Object msg) {
        d(tag, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        d(tag, msg);
    }

    public static void debug(Object msg) {
        d(msg);
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void logDebug(Object msg) {
        d(msg);
    }

    public static void logDebug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void logVerbose(String tag, Object msg) {
        v(tag, msg);
    }

    public static void info(Object msg) {
        i(msg);
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void logInfo(Object msg) {
        i(msg);
    }

    public static void logInfo(String tag, Object msg) {
        i(tag, msg);
    }

    public static void logMessage(Object msg) {
        i(msg);
    }

    public static void warn(Object msg) {
        w(msg);
    }

    public static void warn(String tag, Object msg) {
        w(tag, msg);
    }

    public static void logWarn(Object msg) {
        w(msg);
    }

    public static void error(Object msg) {
        e(msg);
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    public static void logError(Object msg) {
        e(msg);
    }

    public static void logError(String tag, Object msg) {
        e(tag, msg);
    }

    /**
     * Takes only a message and logs it at error level under TAG, with no stack trace.
     */
    public static void logException(Object msg) {
        e(msg);
    }
}
