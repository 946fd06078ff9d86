/*
 * Maps each gesture-password outcome to an app action. Creation and start resume the push waiting
 * in PushRouteHandler.currentData. Error, cancel, reset and clear open login through LoginProvider
 * with request code 81 and a different mode for each. Success opens main tab 0, and finishing
 * setup logs the user out through PAHApplication.
 */
package com.pa.health.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.PAHApplication;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.lib.component.pattern.PatternCallbackProvider;
import com.pa.health.push.PushRouteHandler;
import com.pa.health.util.Navigator;

/**
 * @desc : App对手势密码模块暴露的接口
 */
@Route(path = "/patternProvider/pattern", name = "App对手势密码模块暴露的接口")
public class PatternCallbackProviderImpl implements PatternCallbackProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onPatternCreated(Context context) {
        // Acts only when a push is waiting; with no pending push, creating the pattern has no
        // effect.
        if (PushRouteHandler.currentData != null) {
            PushRouteHandler.handlePushWithDefault(context);
        }
    }

    @Override
    public void onPatternStart(Context context) {
        // Type 1 differs from the default -1 in one case only. For a phone-targeted push (type 3)
        // whose identity does not match, handleRouteByType then skips opening login.
        if (PushRouteHandler.currentData != null) {
            PushRouteHandler.handleRouteByType(context, 1);
        }
    }

    @Override
    public void onPatternError(Context context) {
        // Uses mode 2 here, mode 1 on cancel, mode 3 on reset and mode 5 on clear; all four share
        // request code 81.
        ARouter.getInstance().navigation(LoginProvider.class).startLoginWithMode(context,
                81, 2);
    }

    @Override
    public void onPatternCancel(Context context) {
        ARouter.getInstance().navigation(LoginProvider.class).startLoginWithMode(context,
                81, 1);
    }

    @Override
    public void onPatternSuccess(Context context) {
        Navigator.openMainTab(context, 0);
    }

    @Override
    public void onPatternReset(Context context) {
        ARouter.getInstance().navigation(LoginProvider.class).startLoginWithMode(context,
                81, 3);
    }

    @Override
    public void onPatternClear(Context context) {
        ARouter.getInstance().navigation(LoginProvider.class).startLoginWithMode(context,
                81, 5);
    }

    @Override
    public void onPatternSetFinished() {
        PAHApplication.getInstance().appLogout();
    }
}
