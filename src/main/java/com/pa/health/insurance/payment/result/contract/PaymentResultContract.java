/*
 * MVP contract for the payment result screen: the presenter asks the model for an order's payment
 * status, and the view shows either the status or an error text.
 */
package com.pa.health.insurance.payment.result.contract;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.PaymentStatus;

import io.reactivex.Flowable;

public interface PaymentResultContract {

    interface PaymentResultView extends BaseView {
        void showPayResultUI(PaymentStatus response);//显示结果

        /**
         * Gets null when the server returns no status, and the exception message when the request
         * fails.
         */
        void setHttpException(String exception);//异常
    }

    interface PaymentResultPresenter extends Presenter {

        void loadPaymentResult(String orderNo, String merchantNo, String sceneCode);
    }

    interface PaymentResultModel extends BaseModel {

        Flowable<TopResponse<PaymentStatus>> queryPaymentStatus(String orderNo, String insId, String sceneCode);
    }
}
