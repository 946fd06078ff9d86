/*
 * Sets the app badge whenever a shown push message is broadcast, reading the count from the JSON
 * in the "push_show_msg" extra and passing it to BadgeManager.
 */
package com.pa.health.lib.push.pushbadge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
* 透传消息显示时的消息处理器
*/
public class PushMessageShowReceiverImpl extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int badge = 1;
        try {
            String message = intent.getStringExtra("push_show_msg");
            JSONObject jsonObject = new JSONObject(message);
            badge = jsonObject.getInt("badge");
        } catch (Exception e) {
            // 解析失败时使用默认角标数
        } catch (Throwable t) {
            // Reached only for Errors, since every Exception is caught by the clause above; the
            // badge is reset to zero before the error is rethrown.
            BadgeManager.getInstance(context).updateBadge(0);
            throw t;
        }
        BadgeManager.getInstance(context).updateBadge(badge);
    }
}
