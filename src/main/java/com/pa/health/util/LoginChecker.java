package com.pa.health.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.PAHApplication;
import com.pa.health.lib.component.login.LoginProvider;

/**
 * 登录检测助手
 **/
public final class LoginChecker {
    /**
     * 检查用户是否已登录
     */
    public static boolean isLoggedIn() {
        // Same check that requireLogin uses.
        return PAHApplication.getInstance().isLogin();
    }

    /**
     * 如果未登录则启动登录页面
     *
     * @param context     上下文
     * @param requestCode 请求码
     * @return true表示已登录，false表示已跳转到登录页
     */
    public static boolean requireLogin(Context context, int requestCode) {
        // Uses an empty source.
        return requireLogin(context, requestCode, "");
    }

    /**
     * 如果未登录则启动登录页面（带来源标识）
     *
     * @param context     上下文
     * @param requestCode 请求码
     * @param source      登录来源标识
     * @return true表示已登录，false表示已跳转到登录页
     */
    public static boolean requireLogin(Context context, int requestCode, String source) {
        // When logged out, the login page is started and false is returned. Callers should stop
        // and wait for the result on requestCode.
        if (!PAHApplication.getInstance().isLogin()) {
            ARouter.getInstance().navigation(LoginProvider.class)
                    .startLoginWithSource(context, source, requestCode, 0);
            return false;
        }
        return true;
    }
}
