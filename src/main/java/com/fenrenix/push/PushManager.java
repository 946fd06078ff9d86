package com.fenrenix.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenrenix.push.service.PushReceiverListener;
import com.fenrenix.push.util.DebugLog;
import com.fenrenix.push.util.PushManager2;

import org.json.JSONObject;

/**
 * The app's push entry: keeps the vendor settings and the message listener, and starts the
 * phone's vendor channel (OPPO, vivo, ...) through PushManager2. A device without one gets no
 * push id and no messages. A new push id is sent to the app as the client id broadcast.
 */
public class PushManager extends PushManager2 {

    private static boolean ignoreBadge;
    private static PushReceiverListener listener;

    public static void setDebugMode(boolean debug) {
        DebugLog.setEnabled(debug);
    }

    public static void initPAPush(Context context) {
        String vendor = getVendorName(context);
        if (vendor != null) {
            initPush((Application) context.getApplicationContext(), vendor);
        }
    }

    public static void setIgnoreBadge(boolean ignore) {
        ignoreBadge = ignore;
    }

    public static void setXMPushSetting(String appId, String appKey) {
        setXmPushSetting(appId, appKey);
    }

    public static void setOPPushSetting(String appKey, String appSecret) {
        setOppoPushSetting(appKey, appSecret);
    }

    public static void setONotificationChannel(String id, String name) {
        setOChannel(id, name);
    }

    public static void startPushService(Context context, PushReceiverListener l) {
        listener = l;
        final Context app = context.getApplicationContext();
        RegIdCallback callback = new RegIdCallback() {
            @Override
            public void onRegId(String regId) {
                Intent intent = new Intent("com.pa.health.pushsample.ON_RECEIVER_CLIENTID");
                intent.setPackage(app.getPackageName());
                intent.putExtra("clientid", regId);
                app.sendBroadcast(intent);
            }
        };
        String vendor = getVendorName(context);
        if ("vivo".equals(vendor)) {
            startVivoPush(context, callback);
        } else if ("oppo".equals(vendor)) {
            startOppoPush(context, callback);
        } else if (vendor != null) {
            startPush(context, callback);
        }
    }

    /**
     * @return the registration id of the vendor channel, "" when there is none
     */
    public static String getPushId(Context context) {
        String regId = getRegId(context);
        return TextUtils.isEmpty(regId) ? "" : regId;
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
