/*
 * Connects the WeChat payment screen to WechatPaymentModelImpl. Each request shows the loading
 * view, subscribes to the model's Flowable, and on completion hides the loading view and calls one
 * view callback. The payment-status request always ends in showPayResultUI: with the server status
 * on success, or with null after the error message on failure.
 */
package com.pa.health.insurance.wechat;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.WechatPayAndSignInfo;
import com.cylevo.bean.PaymentStatus;

public class WechatPaymentAndSignPresentImpl extends BasePresenter<WechatPaymentContract.WechatPaymentModel, WechatPaymentContract.WechatPaymentView> implements WechatPaymentContract.WechatPaymentPresenter {

    public WechatPaymentAndSignPresentImpl(WechatPaymentContract.WechatPaymentView view) {
        super(new WechatPaymentModelImpl(), view);
    }

    @Override
    public void requestSignAndPayInfo(String orderNo, String amount) {
        view.showLoadingView();
        subscribe(model.querySignAndPayInfo(orderNo, amount), new BaseObserver<WechatPayAndSignInfo>() {
            @Override
            public void onSuccess(WechatPayAndSignInfo wechatPayAndSignInfo) {
                onSignAndPayInfoLoaded(wechatPayAndSignInfo);
            }

            public void onSignAndPayInfoLoaded(WechatPayAndSignInfo wechatPayAndSignInfo) {
                // The loading view is hidden before the view sends the PayReq to WeChat.
                view.hideLoadingView();
                view.getSignAndPayInfoWXSuccessfully(wechatPayAndSignInfo);
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                view.getSignAndPayInfoWXFailed(e.getMessage());
            }
        });

    }

    @Override
    public void requestPaymentStatus(String mPolicyNo) {
        view.showLoadingView();
        subscribe(model.queryPaymentStatus(mPolicyNo), new BaseObserver<PaymentStatus>() {
            @Override
            public void onSuccess(PaymentStatus paymentStatus) {
                onPaymentStatusLoaded(paymentStatus);
            }

            public void onPaymentStatusLoaded(PaymentStatus paymentStatus) {
                // The view navigates and finishes inside this call, and the loading view is hidden
                // only afterwards.
                view.showPayResultUI(paymentStatus);
                view.hideLoadingView();
            }

            @Override
            public void onFailure(Throwable e) {
                // The error message is shown first; then a null status tells the view to open the
                // result page as unpaid and to finish.
                view.setUpdatePaymentStatusFailureException(e.getMessage());
                view.showPayResultUI(null);
                view.hideLoadingView();
            }
        });
    }
}
