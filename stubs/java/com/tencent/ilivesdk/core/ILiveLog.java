/* Stand-in for the Tencent iLive SDK (old live/video-call SDK), which no registry serves: the SDK's log, written to the Android log. */
package com.tencent.ilivesdk.core;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class ILiveLog {

    public static class LogExts {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public LogExts put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }

    public static void ki(String tag, String method, LogExts exts) {
        Log.i(tag, method + (exts == null ? "" : " " + exts));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
