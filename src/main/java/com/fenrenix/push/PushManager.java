package com.fenrenix.push;

import android.content.Context;

import com.fenrenix.push.service.PushReceiverListener;

import org.json.JSONObject;

/**
 * The app's push entry: keeps the vendor settings and the message listener. Messages arrive through
 * a vendor channel (Xiaomi, OPPO, ...); a device without one gets no push id and no messages.
 */
public class PushManager {

    private static boolean debugMode;
    private static boolean ignoreBadge;
    private static String xmAppId;
    private static String xmAppKey;
    private static String opAppKey;
    private static String opAppSecret;
    private static String channelId;
    private static String channelName;
    private static PushReceiverListener listener;
    private static String pushId = "";

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void initPAPush(Context context) {
        pushId = "";
    }

    public static void setIgnoreBadge(boolean ignore) {
        ignoreBadge = ignore;
    }

    public static void setXMPushSetting(String appId, String appKey) {
        xmAppId = appId;
        xmAppKey = appKey;
    }

    public static void setOPPushSetting(String appKey, String appSecret) {
        opAppKey = appKey;
        opAppSecret = appSecret;
    }

    public static void setONotificationChannel(String id, String name) {
        channelId = id;
        channelName = name;
    }

    public static void startPushService(Context context, PushReceiverListener l) {
        listener = l;
    }

    /**
     * @return the registration id of the vendor channel, "" when there is none
     */
    public static String getPushId(Context context) {
        return pushId;
    }

    /**
     * Sets the launcher badge through the vendor channel.
     *
     * @return false when no vendor channel could set it
     */
    public static boolean setBadgeCount(Context context, int count) {
        return false;
    }

    /**
     * @return true for an advertising message ("type" "ADR")
     */
    public static boolean isADRTypeMsg(JSONObject message) {
        return message != null && "ADR".equalsIgnoreCase(message.optString("type"));
    }
}
