/*
 * Contract for opening the login screen in several forms, taking a request code and optionally a
 * source key, result target, jump URL or an Activity for a result-returning launch. It also covers
 * reading the login token and logging out.
 */
package com.pa.health.lib.component.login;

import android.app.Activity;
import android.content.Context;

import com.pa.health.lib.component.BaseProvider;

public interface LoginProvider extends BaseProvider {

    /**
     * @Description:登录参数跳转
     */
    void startLoginWithParams(Context context, String openKey, int resultToWho, int requestCode, String jumpUrl, String wenjuan);

    /**
     * @Description:用法同{@link #startLogin(Context, int)} 会以startActivityForResult的形式打开登录界面
     */
    void startLoginForResult(Activity context, int requestCode);

    /**
     * @Description:开启登录Activity
     */
    void startLogin(Context context, int requestCode);

    /**
     * @Description:在指定跳转页面区分登录统计来源
     * openKey 根据页面用于登录后自动跳转的key
     */
    void startLoginWithSource(Context context, String openKey, int resultToWho, int requestCode);

    /**
     * @Description:开启登录Activity
     */
    void startLoginWithMode(Context context, int resultToWho, int requestCode);

    /**
     * @Description:获取loginToken
     */
    String getLoginToken();

    void logout();
}
