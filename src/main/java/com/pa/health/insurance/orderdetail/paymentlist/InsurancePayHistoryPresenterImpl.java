/*
 * Runs one payment-history load. It shows loading, checks connectivity, then subscribes to the
 * model's Flowable and forwards the result to the view. Loading is hidden on the offline, success
 * and failure paths alike. A success casts the raw result to InsurancePayHistoryListBean. A
 * failure passes the throwable's message, which can be null.
 */
package com.pa.health.insurance.orderdetail.paymentlist;

import android.content.Context;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.InsurancePayHistoryListBean;
import com.cylevo.util.DensityUtil2;

/**
 *缴费记录
 */
public class InsurancePayHistoryPresenterImpl extends BasePresenter<InsurancePayHistoryContract.InsurancePayHistoryModel,
        InsurancePayHistoryContract.InsurancePayHistoryView> implements InsurancePayHistoryContract.InsurancePayHistoryPresenter {

    public InsurancePayHistoryPresenterImpl(InsurancePayHistoryContract.InsurancePayHistoryView view) {
        super(new InsurancePayHistoryModelImpl(), view);
    }

    @Override
    public void loadPaymentHistory(String policyNo, String orderNo) {
        view.showLoadingView();
        // The view is cast to Context for the connectivity check, so the object passed in must be
        // an Android Context such as the activity. When offline, no request is made and the view
        // gets a fixed message through the failure callback.
        if(!DensityUtil2.isNetworkConnected((Context) view)){
            if (view != null) {
                view.hideLoadingView();
                view.onPaymentHistoryFailed("网络不好，请确认网络重新连接");
            }
            return;
        }
        subscribe(model.queryPaymentHistory(policyNo, orderNo), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                // The cast throws ClassCastException if the observer delivers a value of any other
                // type.
                handleSuccess((InsurancePayHistoryListBean) o);
            }

            public void handleSuccess(InsurancePayHistoryListBean bean) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onPaymentHistorySuccess(bean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onPaymentHistoryFailed(e.getMessage());
                }
            }
        });
    }
}
