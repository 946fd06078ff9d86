/*
 * Handles three user-related calls arriving through the JS bridge: binding an account, handing the
 * page the current login credentials, and reacting to a completed authentication. Each handler
 * takes the raw parameter string, the method name and a callback, and answers the page by
 * responding with that method name. Binding and authentication also post event-bus events so that
 * other screens can react.
 */
package com.pa.health.jsbridge.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pa.health.PAHApplication;
import com.pa.health.jsbridge.AbstractHandleJsCall;
import com.pa.health.jsbridge.JsCallback;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.health.sp.AppPrefs;
import com.cylevo.event.IndexEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.EventBusUtil;

/**
 * <p/>
 * 用户操作
 */
public class UserOperationHandleJsCall extends AbstractHandleJsCall {
    /*------------------------------绑定用户方法回调------------------------------*/
    /**
     * 绑定用户
     */
    private void asynBoundUserInfo(String param, String method, JsCallback mCallback) {
        // An empty parameter ends the call quietly, and the page gets no response at all.
        if (TextUtils.isEmpty(param)) {
            return;
        }
        BoundUser mBoundUser = JSON.parseObject(param, BoundUser.class);
        if (mBoundUser == null) {
            return;
        }
        // The app-level service is looked up through ARouter. Both the bound-user notification and
        // the user update below go through it.
        AppInterfaceProvider app = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppInterfaceProvider.class);
        app.notifyChange(mBoundUser);
        // The bound flag is set to 1 on the cached user before it is stored back. If no user is
        // cached, null is passed to setUser2.
        User mUser = (User) app.getUser();
        if (mUser != null) {
            mUser.setHasBound(1);
        }
        app.setUser2(mUser);
        EventBusUtil.post(new ResultEvent("", 0));
        mCallback.respond(method);
    }

    /*-----------------------------获取登录信息------------------------------*/
    private void asynLoginInfo(String param, String method, JsCallback mCallback) {
        // Only whitelist level "A" receives credentials. For any other level the method returns
        // without calling the callback, so the page waits with no answer.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The phone defaults to an empty string when there is no current user, so the Login bean
        // never carries a null phone from here.
        String mobile = "";
        if (PAHApplication.getInstance().getCurrentUser() != null) {
            mobile = PAHApplication.getInstance().getCurrentUser().getPhone();
        }
        Login mAccountInfoBean = new Login();
        mAccountInfoBean.setAccessToken(AppPrefs.getCurrentUserToken());
        mAccountInfoBean.setUserId(AppPrefs.getCurrentUid());
        mAccountInfoBean.setPhone(mobile);
        mCallback.respondWithStatus(method, true, mAccountInfoBean);
    }

    /*-------------------------------认证成功回调接口------------------------------*/

    private void asynAuthSuccess(String param, String method, JsCallback mCallback) {
        EventBusUtil.post(new IndexEvent(1000));
        mCallback.respond(method);
    }
}
