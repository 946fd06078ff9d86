/*
 * Model that answers payment status queries through the updatePaymentStatus endpoint of the
 * service BaseApiClient holds for PaymentStatusApi.
 */
package com.pa.health.insurance.payment.result.model;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.payment.net.api.PaymentStatusApi;
import com.pa.health.insurance.payment.result.contract.PaymentResultContract;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.PaymentStatus;

import io.reactivex.Flowable;

public class PaymentResultModelImpl extends BaseApiClient<PaymentStatusApi> implements PaymentResultContract.PaymentResultModel {

    public PaymentResultModelImpl(){
        super(PaymentStatusApi.class);
    }

    @Override
    public Flowable<TopResponse<PaymentStatus>> queryPaymentStatus(String orderNo, String insId, String sceneCode) {
        // Arguments pass through in order, so whatever the caller gives as insId, such as the
        // presenter's merchant number, is sent in the insId field.
        return mServiceApi.updatePaymentStatus(orderNo, insId, sceneCode);
    }
}
