// Stand-in for the PA push base library, which no registry serves: the base of a vendor push channel
// (Oppo, Vivo, ...). A channel says whether the phone supports it, starts, and reports its token.
package com.pingan.papush.base;

import android.app.NotificationManager;
import android.content.Context;

public abstract class BasePushProvider {
    protected final String name;
    protected final String tag;
    protected String appKey;
    protected String appSecret;
    protected String channelId;
    protected String channelName;
    protected PushCallback callback;
    protected Context context;

    public BasePushProvider(String name) {
        this.name = name;
        this.tag = "PAPush." + name;
    }

    public abstract boolean isSupported(Context context);

    public abstract void start(Context context, PushCallback callback);

    public String getChannel() {
        return name;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setDebug(boolean debug) {
        PushLog.enabled = debug;
    }

    public void setAppInfo(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public void setChannel(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public boolean isSystemPush(Context context) {
        return context != null && isSupported(context);
    }

    public void startPush(Context context, PushCallback callback) {
        start(context, callback);
    }

    public void onTokenReceived(String token) {
        PushLog.debug(tag, name + " token: " + token);
        if (callback != null) {
            callback.onRegIdReceived(getChannel(), token);
        }
    }

    public void clearNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
