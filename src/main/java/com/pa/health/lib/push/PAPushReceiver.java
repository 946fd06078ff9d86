/*
 * Translates broadcasts from the PushManager library into the app broadcasts BasePushReceiver
 * handles, addressed to the component set in PushConfig. Message broadcasts are parsed as JSON and
 * forwarded only when PushManager.isADRTypeMsg returns false; text that is not valid JSON is
 * logged and dropped. Click broadcasts are forwarded as raw text without parsing.
 */
package com.pa.health.lib.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.fenrenix.push.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PAPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals("android.mpushservice.action.media.MESSAGE")) {
                //透传
                try {
                    String message = intent.getStringExtra("message_string");
                    // The parsed object serves only the isADRTypeMsg check; the original string is
                    // what gets forwarded.
                    JSONObject jsonObject = new JSONObject(message);
                    if(!PushManager.isADRTypeMsg(jsonObject)){
                        Intent intentToApp = new Intent();
                        intentToApp.setAction("com.pa.health.pushsample.ON_RECEIVER_DATA");
                        intentToApp.putExtra("pushData",message);
                        intentToApp.setComponent(new ComponentName(PushConfig.getInstance().getReceiverPackageName(),
                                PushConfig.getInstance().getReceiverPath()));
                        context.sendBroadcast(intentToApp);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (action.equals("android.mpushservice.action.media.CLICK")) {
                String message = intent.getStringExtra("message_string");
                //通知栏点击事件
                Intent intentToApp = new Intent();
                intentToApp.setAction("com.pa.health.pushsample.ON_NOTIFICATION_CLICK");
                intentToApp.putExtra("pushData",message);
                intentToApp.setComponent(new ComponentName(PushConfig.getInstance().getReceiverPackageName(),
                        PushConfig.getInstance().getReceiverPath()));
                context.sendBroadcast(intentToApp);
            }
        }
    }
}
