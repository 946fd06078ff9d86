/*
 * Broadcast receiver that, on any intent it receives, registers this app with the WeChat open SDK.
 */
package com.pa.health.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.health.sp.AppPrefs;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.StringUtils2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    public AppRegister() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, null);
        // A stored app id wins; when that preference is empty, the configured key from AppConfig2
        // is used instead.
        if (StringUtils2.isEmpty(AppPrefs.getKeyAppId()))
            wxAPI.registerApp(AppConfig2.getUserKey());
        else
            wxAPI.registerApp(AppPrefs.getKeyAppId());
    }
}
