/*
 * Contract for reading login state, for checking it and redirecting to login when absent, and for
 * asking whether login is required.
 */
package com.pa.health.lib.component.usercenter;

import android.content.Context;

import com.pa.health.lib.component.BaseProvider;

public interface UserCenterLogInUtilsProvider extends BaseProvider {

    boolean isUserLoggedIn();

    //如果程序已登录，则返回true；否则直接跳转登录页面并返回false
    boolean checkLoginState(Context context, int requestCode);

    // 是否需要登录
    boolean isLoginRequired();

}
