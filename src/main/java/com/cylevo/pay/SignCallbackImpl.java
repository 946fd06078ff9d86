/*
 * Wraps the two WeChat signing queries used by the presenter. sign asks the API for pre-sign data
 * by contract number, and signWithEntrust queries signing status by contract number and pay type.
 * Both hand results straight to the given callback.
 */
package com.cylevo.pay;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class SignCallbackImpl implements WechatPayContract.SignCallback {

    private InsuranceApi payApi;

    public SignCallbackImpl(Context context) {
        payApi = ApiClientFactory.getInstance(context);
    }

    @Override
    public void sign(String contractNo, BaseCallback callback) {
        //查预签约
        payApi.wechatPreSign(contractNo, callback);
    }

    @Override
    public void signWithEntrust(String contractNo, String payType, BaseCallback callback) {
        //去支付校验签约状态
        payApi.querySignInfoWX(contractNo, payType, callback);
    }
}
