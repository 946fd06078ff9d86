/*
 * Passes insurance page calls on to native listeners and navigation. bindCardSuccess notifies the
 * static AutoRenewalCallback when one is set. gotoWechatSign stores a new AutoRenewalTag in a
 * static field and routes to the WeChat signing screen with the policy id. updatePolicyList posts
 * an order list refresh event and is the only method that answers the JS callback.
 */
package com.pa.health.jsbridge.common;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.insurance.autorenewal.AutoRenewalCallback;
import com.pa.health.insurance.autorenewal.AutoRenewalTag;
import com.pa.health.jsbridge.AbstractHandleJsCall;
import com.pa.health.jsbridge.JsCallback;
import com.pa.health.lib.common.event.OrderListRefreshEvent;
import com.cylevo.util.EventBusUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PHJavaScriptBridgeInsurance extends AbstractHandleJsCall {

    /**
     * Both fields are static, so they are assigned from outside and shared by every instance; each
     * holds whatever value was assigned last.
     */
    public static AutoRenewalCallback onBindCardSuccessListener;
    public static AutoRenewalTag onWechatSignSuccessListener;

    /**
     * 绑定银行卡成功.
     */
    private void bindCardSuccess(String body, String callbackId, JsCallback resultCallback) {
        if (onBindCardSuccessListener != null) {
            onBindCardSuccessListener.onAutoRenewalChanged();
        }
    }

    /**
     * 去往微信签约.
     */
    private void gotoWechatSign(String body, String callbackId, JsCallback resultCallback) {
        String policyId = null;
        try {
            JSONObject jsObj = new JSONObject(body);
            // getString throws when policyId is missing. policyId then stays null and no
            // navigation happens.
            policyId = jsObj.getString("policyId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(policyId)) {
            String finalPolicyId = policyId;
            // Assigned before navigating, replacing any earlier tag.
            onWechatSignSuccessListener = new AutoRenewalTag() {
            };
            ARouter
                    .getInstance()
                    .build("/insur/wechatSign")
                    .withString("policyId", finalPolicyId)
                    .navigation();
        }
    }

    /**
     * 更新保单列表
     */
    private void updatePolicyList(String body, String callbackId, JsCallback resultCallback) {
        EventBusUtil.post(new OrderListRefreshEvent());
        resultCallback.respond(callbackId);
    }
}
