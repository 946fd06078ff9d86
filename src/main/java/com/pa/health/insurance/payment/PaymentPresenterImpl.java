/*
 * Drives the payment screen. Each start, query or prepare method shows progress and then issues
 * one request. Every completion path hides progress and gives the view either a result or an error
 * message. The class implements PayCallback itself, so WeChat and wallet responses return to its
 * on-methods, while AliPay and wallet-service requests use inline callbacks. The context is used
 * only to build the API and wallet service objects.
 */
package com.pa.health.insurance.payment;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bradavik.api.InsuranceApi;
import com.pa.health.insurance.payment.bean.WechatPayInfo;
import com.pa.health.lib.common.bean.HealthPayUrlInfo;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.cylevo.bean.PaymentStatus;
import com.cylevo.callback.BaseCallback;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.mine.MineService;
import com.cylevo.mine.MineServiceImpl;
import com.cylevo.util.JsonUtil;

/**
 * Payment presenter.
 */

public class PaymentPresenterImpl implements PaymentContract.PayCallback, PaymentContract.PaymentPresenter {
    /**
     * Called from request callbacks, so it must stay valid while any request is still pending.
     */
    private PaymentContract.PaymentView view;
    private PaymentContract.PaymentApi paymentApi;
    private MineService walletService;

    public PaymentPresenterImpl(PaymentContract.PaymentView view, Context context) {
        this.view = view;
        paymentApi = new PaymentApiImpl(context);
        walletService = new MineServiceImpl(context);
    }


    @Override
    public void onWeChatPaySuccess(WechatPayInfo wechatPayInfo) {
        view.hideProgress();
        view.startWechatPay(wechatPayInfo);
    }


    @Override
    public void onRequestFailed(String errorOnRequest) {
        view.hideProgress();
        view.setHttpException(errorOnRequest);
    }

    /**
     * Parses the raw wallet response; if no data object is found or it does not parse into a
     * PaymentStatus, the view gets null.
     */
    @Override
    public void onPaymentStatus(String paymentStatus) {
        view.hideProgress();
        JSONObject data = InsuranceApi.parseData(paymentStatus);
        // The null check on data comes first, so data.toString() never runs on a missing data
        // object.
        PaymentStatus paymentStatusInfo = data == null ? null : JsonUtil.parseObjectSafely(data.toString(), PaymentStatus.class);
        if (paymentStatusInfo == null) {
            view.showPayResultUI(null);
            return;
        }
        data.getIntValue("status");
        data.getString("insurantName");
        data.getString("insuredDuration");
        view.showPayResultUI(paymentStatusInfo);
    }

    /**
     * The view first gets a null result, then the error message, in that order.
     */
    @Override
    public void onPaymentStatusFailed(String errorOnWalletPay) {
        view.hideProgress();
        view.showPayResultUI(null);
        view.setUpdatePaymentStatusFailureException(errorOnWalletPay);

    }

    @Override
    public void startWeChatPay(String orderId, String type, int paymentType, String paymentChannel) {
        // The matching hideProgress is in onWeChatPaySuccess or onRequestFailed, which receive the
        // result because this is passed as the callback.
        view.showProgress();
        paymentApi.payWeChat(orderId, type, paymentType, paymentChannel, this);
    }

    @Override
    public void startWeChatPayWithUrl(String orderId, String type, int paymentType, String paymentChannel, String url) {
        view.showProgress();
        paymentApi.payWeChatWithUrl(orderId, type, paymentType, paymentChannel, url, this);
    }

    @Override
    public void startWalletPay(String orderId, String privateKey, String businessType) {
        view.showProgress();
        paymentApi.payWallet(orderId, privateKey, businessType, this);
    }

    @Override
    public void startWalletPayWithExtra(String orderId, String phoneType, String paymentWay, String paymentChannel) {
        view.showProgress();
        paymentApi.payWalletWithExtra(orderId, phoneType, paymentWay, paymentChannel, this);
    }

    @Override
    public void startAliPay2(String orderId, int paymentType, String paymentChannel) {
        view.showProgress();
        // Anonymous callback: this presenter handles the AliPay body itself, since PaymentApi
        // forwards it raw.
        paymentApi.payAliPay(orderId, paymentType, paymentChannel, new BaseCallback() {
            @Override
            public void handleBody(String body) {
                try {
                    JSONObject jsonObject = InsuranceApi.parseData(body);
                    if (jsonObject != null) {
                        // If the key is absent, fastjson returns null, and that null is passed to
                        // startAliPay as is.
                        String orderInfo = jsonObject.getString("orderInfo");
                        // Progress is hidden before the AliPay client starts, so the overlay does
                        // not stay over it.
                        view.hideProgress();
                        view.startAliPay(orderInfo);
                    } else {
                        // Calling handleError directly sends a missing data object down the same
                        // path as a server error, with -100 and a fixed message.
                        handleError(-100, "解析数据错误");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body ends the same way as a missing data object: -100 and the
                    // same fixed message.
                    handleError(-100, "解析数据错误");
                }
            }

            @Override
            public boolean handleError(int responseCode, String errMsg) {
                view.hideProgress();
                view.setHttpException(errMsg);
                return true;
            }
        });
    }

    @Override
    public void startAliPayWithUrl(String orderId, int paymentType, String paymentChannel, String url) {
        view.showProgress();
        // Same handling as startAliPay2, except that the scene endpoint also receives url.
        paymentApi.payAliPayWithUrl(orderId, paymentType, paymentChannel, url, new BaseCallback() {
            @Override
            public void handleBody(String body) {
                try {
                    JSONObject jsonObject = InsuranceApi.parseData(body);
                    if (jsonObject != null) {
                        String orderInfo = jsonObject.getString("orderInfo");
                        view.hideProgress();
                        view.startAliPay(orderInfo);
                    } else {
                        handleError(-100, "解析数据错误");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    handleError(-100, "解析数据错误");
                }
            }

            @Override
            public boolean handleError(int responseCode, String errMsg) {
                view.hideProgress();
                view.setHttpException(errMsg);
                return true;
            }
        });
    }

    @Override
    public void queryWalletAccount() {
        view.showProgress();
        // Goes through the wallet service rather than PaymentApi; the account info reaches the
        // view before progress is hidden.
        walletService.loadMineSummary(new ObjectCallback<HealthQbOpenInfo>(HealthQbOpenInfo.class) {
            @Override
            public void onData(HealthQbOpenInfo data) throws Exception {
                view.setQuerUserAccountInfo(data);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int responseCode, String errMsg) {
                view.hideProgress();
                view.setHttpException(errMsg);
                return true;
            }
        });
    }

    @Override
    public void prepareWalletPay(String orderId, String privateKey, int paymentType) {
        view.showProgress();
        // A successful lookup gives the view the HealthPayUrlInfo; failures share the usual
        // hide-then-report error path.
        walletService.queryRecords(orderId, privateKey, paymentType, new ObjectCallback<HealthPayUrlInfo>(HealthPayUrlInfo.class) {
            @Override
            public void onData(HealthPayUrlInfo healthPayUrlInfo) throws Exception {
                view.setHealthWalletPreparePay(healthPayUrlInfo);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int responseCode, String errMsg) {
                view.hideProgress();
                view.setHttpException(errMsg);
                return true;
            }
        });
    }

    @Override
    public void prepareWalletPayWithUrl(String orderId, String privateKey, int paymentType, String url) {
        view.showProgress();
        // Same as prepareWalletPay, except that the lookup is by type and also passes url.
        walletService.queryRecordsByType(orderId, privateKey, paymentType, url, new ObjectCallback<HealthPayUrlInfo>(HealthPayUrlInfo.class) {
            @Override
            public void onData(HealthPayUrlInfo healthPayUrlInfo) throws Exception {
                view.setHealthWalletPreparePay(healthPayUrlInfo);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int responseCode, String errMsg) {
                view.hideProgress();
                view.setHttpException(errMsg);
                return true;
            }
        });
    }
}
