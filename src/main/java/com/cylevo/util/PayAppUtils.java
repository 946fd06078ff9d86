/*
 * Opens the payment pre-authorization page inside WeChat through its open SDK, building the page
 * URL from a fixed prefix and the caller's id.
 */
package com.cylevo.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开支付相关的第三方应用
 */
public class PayAppUtils {

    private static final String PRE_ENTRUST_URL = "https://api.mch.weixin.qq.com/papay/entrustweb?pre_entrustweb_id=";

    /**
     * 在微信里打开免密支付签约页
     *
     * @return 是否已交给微信打开
     */
    public static boolean openWechatPreEntrust(Context context, String preEntrustWebId) {
        // The app id given to the SDK comes from AppConfig2.getUserKey().
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig2.getUserKey());
        if (!api.isWXAppInstalled()) {
            // Without WeChat installed, no request is sent and false is returned.
            return false;
        }
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = PRE_ENTRUST_URL + preEntrustWebId;
        // The result is sendReq's, i.e. whether the request was handed to WeChat.
        return api.sendReq(req);
    }
}
