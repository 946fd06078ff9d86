/*
 * Looks up the app-interface provider through ARouter on first use, keeps it in a static field,
 * and answers login state, bound state and the current user from it. getUser catches any exception
 * from the lookup or cast and returns null, which hasBound reads as not bound.
 */
package com.pa.health.comp.service.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.app.AppInterfaceProvider;

/**
 * 用户会话帮助类，用于获取用户信息和登录状态
 */
public class UserSessionHelper extends ComponentBase {

    private static AppInterfaceProvider provider;

    private static final AppInterfaceProvider getAppInterfaceProvider() {
        if (provider == null) {
            provider = (AppInterfaceProvider) ARouter.getInstance().build("/appinterprovider/appinter").navigation();
        }
        return provider;
    }

    /**
     * 用户是否登录判断
     *
     * @return true : 已登录; false : 未登录
     */
    public static final boolean isLoggedIn() {
        return getAppInterfaceProvider().isLoggedIn();
    }

    /**
     * 用户是否已绑定
     *
     * @return true : 已绑定; false : 未绑定
     */
    public static final boolean hasBound() {
        User user = getUser();
        // Bound only when a user exists and getHasBound() equals 1; any other value gives false.
        return null != user && 1 == user.getHasBound();
    }

    public static final User getUser() {
        User user = null;

        try {
            user = (User) getAppInterfaceProvider().getUser();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return user;
    }
}
