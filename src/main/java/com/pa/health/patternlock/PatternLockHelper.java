/*
 * Static helpers shared by the lock screens. They look up cross-module providers through ARouter
 * paths, launch the lock activity with an action code, read and write the per-user lock timeout,
 * and open login. The timeout and phone helpers query the app provider on each call, so they
 * reflect the login state at call time.
 */
package com.pa.health.patternlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.lib.component.pattern.PatternCallbackProvider;

class PatternLockHelper {
    /**
     * 跨模块的接口转换类.
     *
     * @return AppInterfaceProvider对象
     */
    static AppInterfaceProvider getAppProvider() {
        // Each call does a fresh ARouter lookup by path and casts the result; a different type
        // registered at that path fails the cast.
        return (AppInterfaceProvider) ARouter.getInstance().build("/appinterprovider/appinter").navigation();
    }


    /**
     * 跨模块的接口回调转换类.
     *
     * @return interface provider
     */
    static PatternCallbackProvider getCallbackProvider() {
        return (PatternCallbackProvider) ARouter.getInstance().build("/patternProvider/pattern").navigation();
    }

    /**
     * 获取当前登录用户.
     *
     * @return User对象
     */
    private static User getCurrentUser() {
        return (User) getAppProvider().getUser();
    }

    /**
     * 启动密码锁界面.
     *
     * @param context    上下文
     * @param actionType 启动类型
     */
    static void startLockActivity(Context context, int actionType) {
        // Unlike PatternProviderImpl.startLockActivity, this version does no null or range check
        // on its arguments.
        Intent intent = new Intent(context, PatternLockActivity.class);
        intent.putExtra("key_action", actionType);

        context.startActivity(intent);
    }

    /**
     * 获取超时时间.
     *
     * @return long 超时时间
     */
    static long getTimeout() {
        // The timeout is stored per phone number. When no one is logged in, the fixed default is
        // returned and nothing is read.
        if (getAppProvider().isLoggedIn()) {
            return AppPrefs.getPatternDuration(getCurrentUser().getPhone());
        }
        return 172800000L;
    }

    /**
     * 保存超时时间.
     *
     * @param time 超时时间
     */
    static void saveTimeout(long time) {
        // Without a logged-in user the value is dropped, so the next getTimeout still returns the
        // default.
        if (getAppProvider().isLoggedIn()) {
            AppPrefs.setPatternDuration(getCurrentUser().getPhone(), time);
        }
    }


    /**
     * 获取手机号.
     *
     * @return 手机号
     */
    static String getPhone3() {
        Object object = getAppProvider().getUser();
        // instanceof is false for null, so a missing user yields an empty string instead of a cast
        // failure.
        if (object instanceof User) {
            return ((User) object).getPhone();
        }
        return "";
    }

    /**
     * 启动登录.
     *
     * @param activity    页面
     * @param requestCode 请求码
     */
    static void openLogin(Activity activity, int requestCode) {
        if (null == activity) {
            return;
        }
        LoginProvider loginProvider = ARouter.getInstance().navigation(LoginProvider.class);

        // With no login provider registered, the calling activity is closed instead of being left
        // on screen.
        if (loginProvider == null) {
            activity.finish();
            return;
        }
        loginProvider.startLoginForResult(activity, requestCode);

    }
}
