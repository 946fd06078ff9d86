/*
 * Static access point that looks up an AppInterfaceProvider through ARouter and forwards
 * readiness, login state, current activity and login-user queries to it. Every public method goes
 * through getAppInterfaceProvider, so the first call does the lookup and later calls reuse the
 * cached instance.
 */
package com.health.provider;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.app.AppInterfaceProvider;

/**
 * 获取应用信息接口的助手类
 */

public class AppInterfaceHelper extends ComponentBase {
    private static AppInterfaceProvider appInterfaceProvider;

    /**
     * The ARouter lookup runs only while the cached field is null.
     */
    private static AppInterfaceProvider getAppInterfaceProvider() {
        if (appInterfaceProvider == null) {
            appInterfaceProvider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
        }
        return appInterfaceProvider;
    }

    /**
     * App是否已经OK可以使用
     */
    public static boolean isReady() {
        return getAppInterfaceProvider().isReady();
    }

    /**
     * 返回 登录
     */
    public static boolean isLoggedIn() {
        return getAppInterfaceProvider().isLoggedIn();
    }
    public static Activity getActivity(){
        return getAppInterfaceProvider().getActivity();
    }
    public static Login getLoginUser(){
        // The getLocation result is cast to Login, so any other runtime type throws
        // ClassCastException here.
        return (Login) getAppInterfaceProvider().getLocation();
    }
}
