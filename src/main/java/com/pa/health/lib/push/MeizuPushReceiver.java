/*
 * Receives callbacks from the Meizu push SDK and forwards three of them as explicit broadcasts
 * that BasePushReceiver understands: the registration result as a client id, a notification click,
 * and a pass-through message. The target component comes from PushConfig's receiver package name
 * and path, so those values must already be filled in by PushConfig.init. Every other callback has
 * an empty body.
 */
package com.pa.health.lib.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MeizuPushReceiver extends MzPushMessageReceiver {

    @Override
    @Deprecated
    public void onRegister(Context context, String p) {

    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Log.e("MeizuPushReceiver","onRegisterStatus");
        // The Meizu push id is sent under the clientid extra, the same action and extra that
        // startSdkPush uses for the other SDK.
        Intent intentToApp = new Intent();
        intentToApp.setAction("com.pa.health.pushsample.ON_RECEIVER_CLIENTID");
        intentToApp.putExtra("clientid",registerStatus.getPushId());
        intentToApp.setComponent(new ComponentName(PushConfig.getInstance().getReceiverPackageName(),
                PushConfig.getInstance().getReceiverPath()));
        context.sendBroadcast(intentToApp);
    }

    @Override
    @Deprecated
    public void onUnRegister(Context context, boolean b) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {

    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        Log.e("MeizuPushReceiver","onNotificationClicked");
        // Only the message's self-defined content string is passed on, under pushData.
        Intent intentToApp = new Intent();
        intentToApp.setAction("com.pa.health.pushsample.ON_NOTIFICATION_CLICK");
        intentToApp.putExtra("pushData",mzPushMessage.getSelfDefineContentString());
        intentToApp.setComponent(new ComponentName(PushConfig.getInstance().getReceiverPackageName(),
                PushConfig.getInstance().getReceiverPath()));
        context.sendBroadcast(intentToApp);
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {

    }

    @Override
    public void onMessage(Context context, String s) {
        //透传
        Log.e("MeizuPushReceiver","onMessage="+s);
        // The raw message string is forwarded unchanged as pushData.
        Intent intentToApp = new Intent();
        intentToApp.setAction("com.pa.health.pushsample.ON_RECEIVER_DATA");
        intentToApp.putExtra("pushData",s);
        intentToApp.setComponent(new ComponentName(PushConfig.getInstance().getReceiverPackageName(),
                PushConfig.getInstance().getReceiverPath()));
        context.sendBroadcast(intentToApp);
    }
}
