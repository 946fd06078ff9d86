/*
 * Static facade over MobileAuthDispatcher in which each method forwards its arguments unchanged.
 * Call init with a full config before asking for a token or login, because dispatch reads
 * credentials from the shared state that init fills.
 */
package com.pingan.anydoor.yztlogin.mobilesdk;

import android.app.Activity;
import android.content.Context;

/**
 * 本地账户认证管理入口
 */
public class MobileAuthManager {

    /**
     * 初始化移动认证
     */
    @Deprecated
    public static void initCmcc(String cmccAppId, String cmccAppSecret) {
        // Also disables logging, as a side effect of setCmccCredentials.
        MobileAuthDispatcher.setCmccCredentials(cmccAppId, cmccAppSecret);
    }

    /**
     * 初始化联通认证
     */
    @Deprecated
    public static void initCucc(String cuccAppId, String cuccAppSecret) {
        // Only stores the pair; unlike init, no SDK is initialised.
        MobileAuthDispatcher.setCuccCredentials(cuccAppId, cuccAppSecret);
    }

    /**
     * 初始化
     */
    public static void init(Context applicationContext, MobileAuthConfig config) {
        MobileAuthDispatcher.initSdks(applicationContext, config);
    }

    /**
     * 获取本机号的 token
     */
    public static void getMobileAccessToken(Activity activity, IResultCallbackListener availableCallback) {
        MobileAuthDispatcher.fetchAccessToken(activity, availableCallback);
    }

    /**
     * 本地账号登录
     */
    public static void mobileLogin(Activity activity, IResultCallbackListener resultCallBack) {
        MobileAuthDispatcher.login(activity, resultCallBack);
    }
}
