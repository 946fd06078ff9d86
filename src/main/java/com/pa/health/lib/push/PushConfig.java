/*
 * Holds push credentials and the app receiver component as a process-wide singleton. init reads
 * them from the application's manifest meta-data and resolves the device channel. It then
 * registers with Meizu push when the device resolves to channel 3 and the caller listed 3;
 * otherwise it starts the PushManager SDK and broadcasts its push id. The receivers in this
 * package address their broadcasts through getReceiverPackageName and getReceiverPath, so init has
 * to run before they forward anything.
 */
package com.pa.health.lib.push;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fenrenix.push.PushManager;
import com.fenrenix.push.service.PushReceiverListener;
import com.pa.health.lib.push.pushbadge.BadgeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushConfig {
    private String opAppKey;
    private String opAppSecret;
    private String meizuAppKey;
    private String meizuAppId;
    private String xmAppKey;
    private String xmAppId;

    private String receiverPackageName;
    private String receiverPath;

    public String getReceiverPackageName() {
        return receiverPackageName;
    }

    public String getReceiverPath() {
        return receiverPath;
    }

    /**
     * The holder creates the one instance on the first getInstance call; a second construction,
     * such as through reflection, finds it set and throws.
     */
    private PushConfig() {
        if (InstanceHolder.instance != null) {
            throw new IllegalStateException();
        }
    }

    private static class InstanceHolder {
        private static PushConfig instance = new PushConfig();
    }

    public static PushConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 初始化
     */
    public void init(Activity activity, int... channels) {
        // Delegates with the activity's Application, so both overloads behave the same.
        init(activity.getApplication(),channels);
    }
    public void init(Application app, int... channels) {
        // readMetaData never returns null, while readMetaDataOrNull returns null when the key is
        // absent, so the secret and the receiver fields can stay null.
        opAppKey=readMetaData(app,"");
        opAppSecret=readMetaDataOrNull(app,"OP_APPSECRET");
        meizuAppId=readMetaData(app,"");
        meizuAppKey=readMetaDataOrNull(app,"");
        xmAppId=readMetaData(app,"");
        xmAppKey=readMetaData(app,"");
        receiverPackageName = readMetaDataOrNull(app,"RECEIVER_PACKAGE_NAME");
        receiverPath = readMetaDataOrNull(app,"RECEIVER_PATH");
        int channel = PushChannelResolver.resolveChannel(app);
        // The varargs are copied into a list only for the contains check. With channels (1, 3) on
        // a device resolving to 3, Meizu registration runs; with (1) or no channels, the SDK path
        // runs.
        List<Integer> channelList = new ArrayList<>();
        for (int i=0;i<channels.length;i++) {
            channelList.add(channels[i]);
        }
        if (channel == 3 && channelList.contains(3)) {//魅族
            registerMeizuPush((Context) app);
        } else {
            startSdkPush(app);
        }
    }


    /**
     * Settings are applied after initPAPush and before startPushService. The push id is read right
     * after starting and sent as a client id broadcast, the same action MeizuPushReceiver sends
     * after Meizu registration.
     */
    private void startSdkPush(Application app) {
        PushManager.setDebugMode(false);
        //初始化推送SDK
        PushManager.initPAPush((Context) app);
        //设置消除角标
        PushManager.setIgnoreBadge(BadgeUtils.isBadgeSupported() ? true : false);
        //设置小米配置
        PushManager.setXMPushSetting(xmAppId, xmAppKey);
        //设置OPPO推送配置
        PushManager.setOPPushSetting(opAppKey, opAppSecret);
        //设置通知渠道
        PushManager.setONotificationChannel("PA_CHANNEL_ID", "");
        //启动推送服务
        PushManager.startPushService((Context) app, pushListener);
        Intent intentToApp = new Intent();
        intentToApp.setAction("com.pa.health.pushsample.ON_RECEIVER_CLIENTID");
        intentToApp.putExtra("clientid",PushManager.getPushId((Context) app));
        intentToApp.setComponent(new ComponentName(PushConfig.getInstance().getReceiverPackageName(),
                PushConfig.getInstance().getReceiverPath()));
        app.sendBroadcast(intentToApp);
    }

    /**
     * Uses the Meizu SDK's own PushManager, written out in full because the other PushManager is
     * imported; its result arrives in MeizuPushReceiver.onRegisterStatus.
     */
    private void registerMeizuPush(Context app) {
        com.meizu.cloud.pushsdk.PushManager.register(app, meizuAppId, meizuAppKey);
    }

    private PushReceiverListener pushListener = new PushReceiverListener() {
        @Override
        public boolean onMessage(Context context, String title, String content, Map<String, String> map) {
            return false;
        }
    };

    /**
     * A missing package is logged and, like a missing key, yields an empty string rather than
     * null.
     */
    private String readMetaData(Context context,String key) {
        ApplicationInfo appInfo = null;
        String value = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (value == null) {
            value = "";
        }
        value = value.replaceAll("", "");
        return value;
    }

    /**
     * Same lookup without the default, so a missing key or package gives null.
     */
    private String readMetaDataOrNull(Context context,String key) {
        ApplicationInfo appInfo = null;
        String value = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }
}
