/*
 * Forwards both queries directly to the InsuranceApi service that BaseApiClient creates, without
 * changing the requests or the responses.
 */
package com.pa.health.insurance.wechat;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.bean.WechatPayAndSignInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.PaymentStatus;

import io.reactivex.Flowable;

public class WechatPaymentModelImpl extends BaseApiClient<InsuranceApi> implements WechatPaymentContract.WechatPaymentModel {

    public WechatPaymentModelImpl() {
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<WechatPayAndSignInfo>> querySignAndPayInfo(String orderNo, String amount) {
        // The third argument is a fixed 1 for every pay-and-sign request.
        return mServiceApi.getSignAndPayInfoWx( orderNo, amount, 1);
    }

    @Override
    public Flowable<TopResponse<PaymentStatus>> queryPaymentStatus(String mPolicyNo) {
        return mServiceApi.updatePaymentStatus(mPolicyNo);
    }
}
