/*
 * Groups the three roles of the payment-history screen. The model returns the request as a
 * Flowable of TopResponse, the presenter starts a load for one policy and order, and the view
 * receives either the list bean or an error message.
 */
package com.pa.health.insurance.orderdetail.paymentlist;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.InsurancePayHistoryListBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class InsurancePayHistoryContract {

    interface InsurancePayHistoryModel extends BaseModel {
        Flowable<TopResponse<InsurancePayHistoryListBean>> queryPaymentHistory(String policyNo, String orderNo);
    }

    interface InsurancePayHistoryPresenter extends Presenter {
        void loadPaymentHistory(String policyNo, String orderNo);
    }

    interface InsurancePayHistoryView extends BaseView {

        void onPaymentHistorySuccess(InsurancePayHistoryListBean bean);

        void onPaymentHistoryFailed(String msg);
    }
}
