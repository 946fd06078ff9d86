/*
 * Declares the four roles of the payment flow. The presenter receives user actions and issues
 * requests through PaymentApi. Results come back through PayCallback, which the presenter
 * implements, and the presenter then updates PaymentView. Wallet account queries and wallet pay
 * preparation are declared on the presenter but do not appear on PaymentApi.
 */
package com.pa.health.insurance.payment;

import com.pa.health.insurance.payment.bean.WechatPayInfo;
import com.pa.health.lib.common.bean.HealthPayUrlInfo;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.cylevo.bean.PaymentStatus;
import com.cylevo.callback.BaseCallback;

/**
 * Contracts for payment.
 */
public class PaymentContract {

    /**
     * Screen side of the flow; the presenter calls these methods from request callbacks.
     */
    public interface PaymentView {
        void showProgress();

        void hideProgress();

        void startWechatPay(WechatPayInfo wechatPayInfo);

        void startAliPay(String payInfo);

        /**
         * The presenter passes null here when a wallet payment status cannot be obtained or
         * parsed.
         */
        void showPayResultUI(PaymentStatus paymentStatus);

        void setHttpException(String errorOnRequest);

        void setUpdatePaymentStatusFailureException(String errorOnRequest);

        void setQuerUserAccountInfo(HealthQbOpenInfo healthQbOpenInfo);

        void setHealthWalletPreparePay(HealthPayUrlInfo healthPayUrlInfo);
    }

    /**
     * Callback for Payment
     */
    public interface PayCallback {
        /**
         * WeChat requests report through the first two methods; wallet requests report through the
         * last two.
         */
        void onWeChatPaySuccess(WechatPayInfo wechatPayInfo);

        void onRequestFailed(String errorOnRequest);

        void onPaymentStatus(String paymentStatus);

        void onPaymentStatusFailed(String errorOnWalletPay);
    }


    /**
     * Payment API
     */
    public interface PaymentApi {

        void payWeChat(String orderId, String type, int paymentType, String paymentChannel, PayCallback callback);


        void payWeChatWithUrl(String orderId, String type, int paymentType, String paymentChannel, String url, PayCallback callback);

        /**
         * AliPay methods take a BaseCallback rather than a PayCallback, so reading the order
         * string from the body falls to the caller.
         */
        void payAliPay(String orderId, int paymentType, String paymentChannel, BaseCallback callback);

        void payAliPayWithUrl(String orderId, int paymentType, String paymentChannel, String url, BaseCallback callback);

        void payWallet(String orderId, String privateKey, String businessType, PayCallback callback);

        void payWalletWithExtra(String orderId, String phoneType, String paymentWay, String paymentChannel, PayCallback callback);


    }

    /**
     * Presenter for Payment
     */
    public interface PaymentPresenter {

        void startWeChatPay(String orderId, String type, int paymentType, String paymentChannel);


        void startWeChatPayWithUrl(String orderId, String type, int paymentType, String paymentChannel, String url);

        void startWalletPay(String orderId, String privateKey, String businessType);

        void startWalletPayWithExtra(String orderId, String phoneType, String paymentWay, String paymentChannel);

        void startAliPay2(String orderId, int paymentType, String paymentChannel);

        void startAliPayWithUrl(String orderId, int paymentType, String paymentChannel, String url);

        /**
         * The presenter implements this and both prepare methods with a wallet service instead of
         * PaymentApi.
         */
        void queryWalletAccount();

        void prepareWalletPay(String orderId, String privateKey, int paymentType);

        void prepareWalletPayWithUrl(String orderId, String privateKey, int paymentType, String url);

    }
}
