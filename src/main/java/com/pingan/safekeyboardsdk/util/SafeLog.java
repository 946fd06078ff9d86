/*
 * Sends log messages to Logcat under the tag >>PASKA<<, and also appends them to the CommonUtils
 * log file when the enabled flag is set.
 */
package com.pingan.safekeyboardsdk.util;

import android.util.Log;

import com.pingan.safekeyboardsdk.constant.KeyboardConstants;

/**
 * 日志输出，开启时同时写入日志文件
 */
public class SafeLog {
    
    /**
     * Off by default. While false, debug, verbose, info and warn output nothing, and error reaches
     * Logcat only.
     */
    public static boolean enabled = false;
    
    /**
     * print
     *
     * @param msg
     *            必须
     */
    public static  void print(String msg){
        // Logs at debug level whatever the flag says, and never writes the file.
        Log.d(">>" + KeyboardConstants.LOG_TAG + "<<", msg);
    }
    /**
     * debug
     * 
     * @param msg
     *            必须
     */
    public static void debug(String msg) {
        if (enabled && !CommonUtils.isNull(msg)) {
            Log.d(">>" + KeyboardConstants.LOG_TAG + "<<", msg);
            CommonUtils.writeLogFile("D", msg);
        }
    }
    
    /**
     * verbose
     * 
     * @param msg
     *            必须
     */
    public static void verbose(String msg) {
        if (enabled && !CommonUtils.isNull(msg)) {
            Log.v(">>" + KeyboardConstants.LOG_TAG + "<<", msg);
            CommonUtils.writeLogFile("V", msg);
        }
    }
    
    /**
     * error
     * 
     * @param msg
     *            必须
     */
    public static void error(String msg) {
        // Errors always reach Logcat. Only when enabled and the message is non-null are they also
        // written to the file. An empty string passes this null check, but writeLogFile then drops
        // it.
        if (!enabled || (CommonUtils.isNull(msg))) {
            Log.e(">>" + KeyboardConstants.LOG_TAG + "<<", msg);
            return;
        } 
        Log.e(">>" + KeyboardConstants.LOG_TAG + "<<", msg);
        CommonUtils.writeLogFile("E", msg);
    }
    
    /**
     * info
     * 
     * @param msg
     *            必须
     */
    public static void info(String msg) {
        if (enabled && !CommonUtils.isNull(msg)) {
            Log.i(">>" + KeyboardConstants.LOG_TAG + "<<", msg);
            CommonUtils.writeLogFile("I", msg);
        }
    }
    
    /**
     * warn
     * 
     * @param msg
     *            必须
     */
    public static void warn(String msg) {
        if (enabled && !CommonUtils.isNull(msg)) {
            Log.w(">>" + KeyboardConstants.LOG_TAG + "<<", msg);
            CommonUtils.writeLogFile("W", msg);
        }
    }
}
