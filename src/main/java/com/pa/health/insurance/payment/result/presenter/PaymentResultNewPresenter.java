/*
 * Presenter that loads an order's payment status, showing the loading view first and hiding it on
 * every outcome. A status goes to showPayResultUI; a null status or a failed request goes to
 * setHttpException, with null or the exception message.
 */
package com.pa.health.insurance.payment.result.presenter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.payment.result.contract.PaymentResultContract;
import com.pa.health.insurance.payment.result.model.PaymentResultModelImpl;
import com.cylevo.bean.PaymentStatus;

public class PaymentResultNewPresenter extends BasePresenter<PaymentResultContract.PaymentResultModel, PaymentResultContract.PaymentResultView>
        implements PaymentResultContract.PaymentResultPresenter {

    public PaymentResultNewPresenter(PaymentResultContract.PaymentResultView view) {
        super(new PaymentResultModelImpl(), view);
    }

    @Override
    public void loadPaymentResult(String orderNo, String merchantNo, String sceneCode) {
        if (view != null) {
            view.showLoadingView();
        }
        // merchantNo fills the insId slot of the query.
        subscribe(model.queryPaymentStatus(orderNo, merchantNo, sceneCode), new BaseObserver<PaymentStatus>() {
            @Override
            public void onSuccess(PaymentStatus paymentStatus) {
                handleResult(paymentStatus);
            }

            protected void handleResult(PaymentStatus result){
                // A success with no status is reported as an error with a null message, so the
                // view must accept null there.
                if(result == null){
                    if(view != null) {
                        view.hideLoadingView();
                        view.setHttpException(null);
                    }
                    return;
                }
                if(view != null) {
                    view.hideLoadingView();
                    view.showPayResultUI(result);
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                if(view != null) {
                    view.hideLoadingView();
                    // A throwable without a message also reaches the view as null.
                    view.setHttpException(ex.getMessage());
                }
            }
        });
    }

}
