/*
 * Keeps at most one pending push in the static currentData and routes it to a page through
 * ARouter. handlePushData parses a payload and drops it if it has no router. If the login
 * condition is not "1", it opens the route directly. Otherwise it routes the push when the user is
 * logged in, or opens login and leaves the data pending. handleRouteByType, also called from the
 * gesture-password callbacks, checks that the push targets the current login and, when required, a
 * bound user. Routing to the pushed page always goes through gotoActivityByARouter, which sets the
 * scheme-jumped preference and then clears currentData.
 */
package com.pa.health.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.sp.AppPrefs;
import com.pa.health.PAHApplication;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.login.LoginProvider;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.LogUtil;
import com.push.wrapper.PushData;

/**
 * @desc :推送消息路由处理
 */
public class PushRouteHandler {
    /**
     * Shared with PatternCallbackProviderImpl, which resumes routing when this is non-null; null
     * means no push is pending.
     */
    public static PushData.Data currentData = null;

    /**
     * 处理推送消息
     * @param context
     * @param data
     */
    public static void handlePushData(Context context, String data, int type) {
        // Type 1 payloads carry the push as a JSON string under the key "data", so that field is
        // unwrapped first. Other types are parsed directly as PushData.Data.
        if (type == 1) {
            String dataStr = JSON.parseObject(data).getString("data");
            currentData = JSONObject.parseObject(dataStr, PushData.Data.class);
        } else {
            currentData = JSONObject.parseObject(data, PushData.Data.class);
        }

        // Data without a router cannot be opened, so it is dropped.
        if (currentData == null || TextUtils.isEmpty(currentData.getRouter())) {
            clearCurrentData();
            return;
        }

        // Returns with currentData kept, so the gesture-password callbacks can still route it
        // after unlocking.
        if (BaseApplication.getInstance().unlockIsExist) {//解锁页已存在时不处理
            return;
        }

        LogUtil.e("CODE_WORD_PARSE", "setSchemeJumped true goRouter");
        AppPrefs.setSchemeJumped(true);

        //判断是否登录
        if (TextUtils.equals(currentData.getLoginCondition(), "1")) {
            if (PAHApplication.getInstance().isLogin()) {
                handlePushWithDefault(context);
            } else {
                // currentData is not cleared here, so it stays pending for a later
                // handleRouteByType or gotoPendingRoute call.
                ARouter.getInstance().navigation(LoginProvider.class)
                        .startLoginWithMode(context, -1, 1);
            }
        } else {
            //如果不需要登陆，直接跳转即可
            gotoActivityByARouter(context, currentData.getRouter());
        }
    }

    /**
     * 默认跳转
     * @param context
     */
    public static void handlePushWithDefault(Context context) {
        handleRouteByType(context, -1);
    }

    /**
     * 跳转
     * @param context
     * @param type
     */
    public static void handleRouteByType(Context context, int type) {
        if (currentData == null) {
            clearCurrentData();
            return;
        }
        //校验推送数据中的身份
        if (isIdentityMatched()) {
            // Identity condition "1" needs a bound user. Without one, the identity page is opened
            // unless a bind page already exists, and the data stays pending.
            if (TextUtils.equals(currentData.getIdentifyCondition(), "1")) {
                if (isUserBound()) {//用户已绑定
                    gotoPendingRoute(context);
                } else {
                    if (!BaseApplication.getInstance().userBindIsExist) {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/insur/identity"));
                    }
                }
            } else {
                gotoPendingRoute(context);
            }
        } else {
            // On a mismatch, login is opened only for phone-targeted pushes (type 3) and only when
            // type is not 1. The data is kept in every mismatch case.
            if (currentData.getType() == 3 && 1 != type) {
                ARouter.getInstance().navigation(LoginProvider.class).startLoginWithMode(context, -1, 1);
            }
        }
    }

    /**
     * 验证当前身份是否满足Data数据里面的身份阀值
     *
     * @return boolean
     */
    private static boolean isIdentityMatched() {
        if (currentData == null) {
            return false;
        }
        //type为3时按手机号校验，否则按userId校验
        if (currentData.getType() == 3) {
            // An empty phone or userId in the push matches any login. For example, a type 3 push
            // with phone "" passes, while a push carrying a phone passes only when it equals the
            // login's phone.
            return TextUtils.isEmpty(currentData.getPhone())
                    || TextUtils.equals(currentData.getPhone(), PAHApplication.getInstance().getLogin().getPhone());
        } else {
            return TextUtils.isEmpty(currentData.getUserId())
                    || TextUtils.equals(currentData.getUserId(), PAHApplication.getInstance().getLogin().getUserId());
        }
    }


    /**
     * 跳转目标页面
     */
    public static void gotoPendingRoute(Context context) {
        if (currentData != null) {
            gotoActivityByARouter(context, currentData.getRouter());
        } else {
            clearCurrentData();
        }
    }

    /**
     * 无需登录时直接跳转，并清除当前数据
     *
     * @param context
     */
    public static void gotoRouteIfLoginNotRequired(Context context) {
        if (currentData != null) {
            // Data that needs login is not routed here, but currentData is cleared either way, so
            // such a push is discarded.
            if (!TextUtils.equals(currentData.getLoginCondition(), "1")) {
                gotoActivityByARouter(context, currentData.getRouter());
            }
        }
        clearCurrentData();
    }

    /**
     * 清除当前数据
     */
    public static void clearCurrentData() {
        currentData = null;
    }

    /**
     * 判断用户是否绑定
     *
     * @return boolean
     */
    public static boolean isUserBound() {
        User user = PAHApplication.getInstance().getCurrentUser();
        // A user counts as bound only when hasBound equals 1 and realName is non-empty; a null
        // user or a null hasBound counts as unbound.
        if (user != null && user.getHasBound() != null
                && 1 == user.getHasBound() && !TextUtils.isEmpty(user.getRealName())) {
            return true;
        }
        return false;
    }

    /**
     * 跳转页面
     *
     * @param context
     * @param router
     */
    public static void gotoActivityByARouter(Context context, String router) {
        LogUtil.e("CODE_WORD_PARSE", "setSchemeJumped true gotoActivityByARouter");
        AppPrefs.setSchemeJumped(true);
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(router));
        // Clearing after the route is opened means every routed push leaves nothing pending for
        // the gesture-password callbacks.
        clearCurrentData();
    }
}
