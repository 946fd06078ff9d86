/*
 * Supplies the payment-history request by passing both numbers to InsuranceApi through the
 * mServiceApi that BaseApiClient builds for InsuranceApi.class in the constructor. It only returns
 * the Flowable and does not subscribe to it.
 */
package com.pa.health.insurance.orderdetail.paymentlist;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.bean.InsurancePayHistoryListBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class InsurancePayHistoryModelImpl extends BaseApiClient<InsuranceApi> implements InsurancePayHistoryContract.InsurancePayHistoryModel{

    public InsurancePayHistoryModelImpl() {
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<InsurancePayHistoryListBean>> queryPaymentHistory(String policyNo, String orderNo) {
        // policyNo and orderNo are passed to queryPaymentHistory in the same order they arrive.
        return mServiceApi.queryPaymentHistory(policyNo, orderNo);
    }
}
