/*
 * Sends payment requests through an InsuranceApi client and attaches the current user's token at
 * every call. WeChat pre-pay results arrive as WechatPayInfo and go to the PayCallback. AliPay
 * calls pass the caller's BaseCallback straight through. Wallet calls wrap the PayCallback in an
 * adapter that forwards the raw response body. Each "WithUrl" or "WithExtra" method calls the
 * matching scene endpoint, which takes extra arguments.
 */
package com.pa.health.insurance.payment;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.pa.health.insurance.payment.bean.WechatPayInfo;
import com.cylevo.callback.BaseCallback;
import com.cylevo.callback.ObjectCallback;

/**
 * Payment API implementation.
 */
public class PaymentApiImpl implements PaymentContract.PaymentApi {
    /**
     * Created once per instance from the context given to the constructor and used for every
     * request.
     */
    private InsuranceApi client;

    public PaymentApiImpl(Context context) {
        client = ApiClientFactory.create(context);
    }

    @Override
    public void payWeChat(String orderId, String type, int paymentType, String paymentChannel, final PaymentContract.PayCallback callback) {
        // Typed with WechatPayInfo.class, so onData receives a WechatPayInfo rather than raw text.
        ObjectCallback<WechatPayInfo> callbackWechatPayInfo = new ObjectCallback<WechatPayInfo>(WechatPayInfo.class) {
            @Override
            public void onData(WechatPayInfo data) {
                callback.onWeChatPaySuccess(data);
            }

            @Override
            public boolean handleError(int responseCode, String errMsg) {
                // The server's response code is not forwarded; the callback receives only the
                // message.
                callback.onRequestFailed(errMsg);
                return true;
            }
        };
        // The token is read from AppPrefs at call time, so a user change between calls is picked
        // up.
        client.wechatPrePay(orderId, type, paymentType, paymentChannel, AppPrefs.getCurrentUserToken(), callbackWechatPayInfo);
    }

    @Override
    public void payWeChatWithUrl(String orderId, String type, int paymentType, String paymentChannel, String url, final PaymentContract.PayCallback callback) {
        ObjectCallback<WechatPayInfo> callbackWechatPayInfo = new ObjectCallback<WechatPayInfo>(WechatPayInfo.class) {
            @Override
            public void onData(WechatPayInfo data) {
                callback.onWeChatPaySuccess(data);
            }

            @Override
            public boolean handleError(int responseCode, String errMsg) {
                callback.onRequestFailed(errMsg);
                return true;
            }

        };
        // Same flow as payWeChat, except that the scene endpoint receives url after the token.
        client.wechatPrePayWithScene(orderId, type, paymentType, paymentChannel, AppPrefs.getCurrentUserToken(), url, callbackWechatPayInfo);
    }


    @Override
    public void payAliPay(String orderId, int paymentType, String paymentChannel, BaseCallback callback) {
        // The callback is passed untouched, so the caller must extract the order data from the
        // body itself.
        client.alipayPrePay(orderId, paymentType, paymentChannel, AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void payAliPayWithUrl(String orderId, int paymentType, String paymentChannel, String url, BaseCallback callback) {
        client.alipayPrePayWithScene(orderId, paymentType, paymentChannel, AppPrefs.getCurrentUserToken(), url, callback);
    }

    @Override
    public void payWallet(String orderId, String privateKey, String businessType, PaymentContract.PayCallback callback) {
        // Through the adapter, wallet results reach onPaymentStatus or onPaymentStatusFailed,
        // never the WeChat-style success or failure methods.
        client.updatePaymentStatus(orderId, privateKey, AppPrefs.getCurrentUserToken(), businessType, new PayCallbackAdapter(callback));
    }

    @Override
    public void payWalletWithExtra(String orderId, String phoneType, String paymentWay, String paymentChannel, PaymentContract.PayCallback callback) {
        // Argument order differs from payWallet: the token goes between phoneType and paymentWay.
        client.updatePaymentStatusWithScene(orderId,phoneType,AppPrefs.getCurrentUserToken(), paymentWay, paymentChannel,
                new PayCallbackAdapter(callback));
    }


    /**
     * Adapter to convert BaseCallback to PayCallback.
     */
    private static final class PayCallbackAdapter extends BaseCallback {
        private final PaymentContract.PayCallback callback;

        PayCallbackAdapter(PaymentContract.PayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleBody(String paymentStatus) {
            // The body is passed on unparsed; turning it into a status is left to the PayCallback
            // implementation.
            callback.onPaymentStatus(paymentStatus);
        }

        @Override
        public boolean handleError(int responseCode, String errMsg) {
            callback.onPaymentStatusFailed(errMsg);
            return true;
        }
    }
}
