/*
 * Routes the app-level broadcasts sent by the push receivers in this package to three abstract
 * callbacks: client id, pass-through data and notification click, each getting the string from the
 * matching extra. onReceive is final so subclasses cannot change the routing, and any other action
 * is ignored.
 */
package com.pa.health.lib.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class BasePushReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // TextUtils.equals accepts a null action, which then matches no branch.
        String action = intent.getAction();
        if (TextUtils.equals(action, "com.pa.health.pushsample.ON_RECEIVER_CLIENTID")) {
            String clientId = intent.getStringExtra("clientid");
            onClientId(context, clientId);
        } else if (TextUtils.equals(action, "com.pa.health.pushsample.ON_RECEIVER_DATA")) {
            String data = intent.getStringExtra("pushData");
            onPushData(context, data);
        } else if (TextUtils.equals(action, "com.pa.health.pushsample.ON_NOTIFICATION_CLICK")) {
            String data = intent.getStringExtra("pushData");
            onNotificationClick(context, data);
        }
    }

    public abstract void onClientId(Context context, String clientId);

    public abstract void onPushData(Context context, String data);

    public abstract void onNotificationClick(Context context, String data);
}
