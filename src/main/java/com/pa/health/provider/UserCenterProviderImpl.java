/*
 * Implements UserCenterLogInUtilsProvider for ARouter lookups, answering login questions from
 * LoginChecker and PAHApplication without keeping any state.
 */
package com.pa.health.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.PAHApplication;
import com.pa.health.lib.component.usercenter.UserCenterLogInUtilsProvider;
import com.pa.health.util.LoginChecker;

/**
 * @desc :App对消息中心暴露的关于登录的接口
 */
@Route(path = "/loginutilsprovider/usercenter", name = "App对消息中心暴露的关于登录的接口")
public class UserCenterProviderImpl implements UserCenterLogInUtilsProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean checkLoginState(Context context, int requestCode) {
        // Uses the two-argument requireLogin, whereas the other providers in this package also
        // pass a string.
        return LoginChecker.requireLogin(context, requestCode);
    }

    @Override
    public boolean isUserLoggedIn() {
        return LoginChecker.isLoggedIn();
    }

    @Override
    public boolean isLoginRequired() {
        // The answer comes from PAHApplication.isBoundIdentity, not from LoginChecker.
        return PAHApplication.getInstance().isBoundIdentity();
    }
}
