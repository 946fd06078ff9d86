/*
 * Flattens a string map into alternating key and value entries and hands them, with an app key, to
 * PlayerSignLib to produce a signature; the one-argument form uses the static key last set by
 * initAppkey.
 */
package com.calbedor.live.player;

import java.util.Map;

public class SignUtil {
    public static String appkey="";

    public static void initAppkey(String appkey) {
        SignUtil.appkey = appkey;
    }

    public static String getSignValue(Map<String, String> map) {
        return getSignValue(map, appkey);
    }

    public static String getSignValue(Map<String, String> map, String appkey) {
        // Each entry takes two slots, key at 2*i and value at 2*i+1, in the map's iteration order;
        // a null key or value becomes an empty string.
        String[] srr = new String[map.size() * 2];
        int i = 0;
        String val;
        for (String key : map.keySet()) {
            val = map.get(key);
            srr[2 * i] = key == null ? "" : key;
            srr[2 * i + 1] = val == null ? "" : val;
            i++;
        }
        return signValue(srr, srr.length, appkey);
    }

    /** Signed by the stand-in of the native playersign-lib, which is not in the tree. */
    public static String signValue(String[] url_array, int len, String appkey) {
        return PlayerSignLib.signValue(url_array, len, appkey);
    }
}
