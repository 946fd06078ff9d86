/*
 * Handles floor clicks. performClick records the click through BuriedPointUtil, unless asked not
 * to, and then checks the item's login, bind and identify conditions in that order. The first
 * condition that fails redirects to its page and stops. Only when all conditions pass does the
 * caller's callback run. identifyState is static and shared by every caller.
 */
package com.pa.health.templatenew.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.widget.Navigator;
import com.pa.health.PAHApplication;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.templatenew.bean.FloorItemBaseInfoBean;
import com.pa.health.templatenew.view.ActionCallback;

/**
 * 楼层点击工具类
 * */
public class FloorClickHelper {

    /** 实名身份状态，0 为未实名认证 */
    public static int identifyState = 0;

    /**
     * Defaults to recording the click.
     */
    public static void performClick(Context context, FloorItemBaseInfoBean item, ActionCallback callback) {
        performClick(context, true, item, callback);
    }

    /**
     * 楼层点击数据链路处理
     * @param trackClick : true==需要上报埋点；false==不需要上报埋点
     * */
    public static void performClick(Context context, boolean trackClick, FloorItemBaseInfoBean item, ActionCallback callback) {
        // With no item or no callback, the method does nothing: no tracking and no redirect.
        if(item == null || callback == null)return;

        // 点击事件埋点
        if(trackClick)BuriedPointUtil.trackClick(item.getSpmResponse(), item.getBuriedPointResponse());

        // 判断条件处理
        executeAction(context, item, callback);
    }

    private static void executeAction(Context context, FloorItemBaseInfoBean item, ActionCallback callback) {
        // When a condition fails, the redirect has already started inside checkConditions, and the
        // callback is skipped.
        if(!checkConditions(context, item))return;

        // 条件满足，执行回调
        callback.onActionConfirmed();
    }

    /** 各种条件校验 */
    private static boolean checkConditions(Context context, FloorItemBaseInfoBean item) {
        // A condition set to 1 enables its check, and any other value skips it. Because checking
        // stops at the first failure, each click leads to at most one redirect.
        if(1 == item.getLoginCondition() && !PAHApplication.getInstance().isLogin()) {// 需要登陆
            // 跳转登陆
            ARouter.getInstance().navigation(LoginProvider.class).startLogin(context, -1);
            return false;
        }

        if(1 == item.getBindCondition() && !PAHApplication.getInstance().isBoundIdentity()) {// 需要绑定
            // 跳转绑定界面
            Navigator.navigate(item.getBindUrl());
            return false;
        }

        // The identity check reads the shared static identifyState, not a value on the item.
        if(1 == item.getIdentifyCondition() && 0 == identifyState) {// 需要实名认证
            // 跳转实名认证
            Navigator.navigate(item.getIdentifyUrl());
            return false;
        }

        return true;
    }
}
