/*
 * Drives the redeem-code exchange: exchangeCode asks the model for a request stream, wraps success
 * and failure callbacks in an observer, and hands both to the inherited subscribe. Success passes
 * the returned coupon bean to the view; failure passes only the exception's message to the view.
 */
package com.pa.health.usercenter.integralmall.couponlist.redeemcode;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.RedeemCodeBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RedeemCodelPresenterImpl extends BasePresenter<RedeemCodeContract.RedeemCodeModel,RedeemCodeContract.RedeemCodeView> implements RedeemCodeContract.RedeemCodePresenter {

    /**
     * Kept alongside the references handed to the superclass so the observer callbacks can reach
     * the view and model directly.
     */
    private RedeemCodeContract.RedeemCodeModel model;
    private RedeemCodeContract.RedeemCodeView view;

    public RedeemCodelPresenterImpl(RedeemCodeContract.RedeemCodeModel model, RedeemCodeContract.RedeemCodeView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    /**
     * Holds the stream from the most recent exchangeCode call; each call overwrites it.
     */
    private Flowable<TopResponse<RedeemCodeBean>> redeemRequest;

    @Override
    public void exchangeCode(String code) {

        // Each call builds a fresh request and a fresh observer, so two quick calls produce two
        // separate subscriptions.
        redeemRequest = model.requestRedeemCode(code);

        BaseObserver<RedeemCodeBean> observer = new BaseObserver<RedeemCodeBean>() {
            @Override
            public void onSuccess(RedeemCodeBean redeemCodeBean) {
                deliverCoupon(redeemCodeBean);
            }

            @Override
            public void onFailure(Throwable e) {
                view.setHttpException(e.getMessage());
            }
        };

        subscribe(redeemRequest, observer);

    }

    private void deliverCoupon(RedeemCodeBean redeemCodeBean) {
        view.setCodeExchangeCoupon(redeemCodeBean);
    }
}
