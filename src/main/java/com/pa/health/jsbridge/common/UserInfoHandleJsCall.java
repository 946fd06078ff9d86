/*
 * Gives pages access to login and to the app channel. asyncGoLogin works only for whitelist level
 * "A"; it opens the login flow through LoginProvider with a request code taken from the body and
 * never answers JS. asyncGetAPPChannel answers with the value DensityUtil2.getMetaData returns for
 * the "UMENG_CHANNEL" key.
 */
package com.pa.health.jsbridge.common;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.health.sp.AppPrefs;
import com.pa.health.WebViewJsInterface;
import com.pa.health.jsbridge.AbstractHandleJsCall;
import com.pa.health.jsbridge.JsCallback;
import com.pa.health.jsbridge.common.bean.AppChannel;
import com.pa.health.jsbridge.common.bean.GoLoginBean;
import com.pa.health.lib.component.login.LoginProvider;
import com.cylevo.util.DensityUtil2;

public class UserInfoHandleJsCall extends AbstractHandleJsCall {

    private void asyncGoLogin(String body, String callbackId, JsCallback resultCallback) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) {
            return;
        }
        if (resultCallback == null) {
            return;
        }
        WebViewJsInterface webHost = resultCallback.getWebHost();
        if (webHost == null) {
            return;
        }
        GoLoginBean bean = JSON.parseObject(body, GoLoginBean.class);
        // A body that parses to null returns without starting login.
        if (bean == null) {
            return;
        }

        // Only a reloadCurrentPage of exactly "true" selects 86; any other value keeps 60, so
        // "TRUE" keeps 60.
        int requestCode = 60;
        if (!TextUtils.isEmpty(bean.getReloadCurrentPage()) && "true".equals(bean.getReloadCurrentPage())) {
            requestCode = 86;
        }

        ARouter.getInstance()
                .navigation(LoginProvider.class)
                .startLoginWithParams(webHost.getWebActivityContext(), bean.getLoginParam(), requestCode, 0, bean.getSourcePhone(), bean.getShareChannel());
    }


    private void asyncGetAPPChannel(String body, String callbackId, JsCallback resultCallback) {

        if (resultCallback == null) {
            return;
        }
        WebViewJsInterface webHost = resultCallback.getWebHost();
        if (webHost == null) {
            return;
        }
        AppChannel bean = new AppChannel();
        String appChannel = DensityUtil2.getMetaData(webHost.getWebActivityContext(), "UMENG_CHANNEL");
        bean.setAppChannel(appChannel);
        // The status is always true once a web host exists; the channel value travels inside the
        // bean.
        resultCallback.respondWithStatus(callbackId, true, bean);
    }
}
