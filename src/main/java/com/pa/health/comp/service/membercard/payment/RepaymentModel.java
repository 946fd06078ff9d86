/*
 * Sends the repayment requests to InsuranceApi, each carrying the current user token read from
 * AppPrefs at call time. The lookup and Alipay calls hand the caller's BaseCallback straight to
 * the client. The WeChat and confirmation calls wrap the PaymentCallback in an ObjectCallback that
 * parses the body into a bean and routes success and error to the matching callback method.
 */
package com.pa.health.comp.service.membercard.payment;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.pa.health.comp.service.bean.RepayWechatPayInfo;
import com.pa.health.comp.service.bean.RepaymentConfirmInfo;
import com.pa.health.comp.service.membercard.payment.RepaymentContract.PaymentCallback;
import com.cylevo.callback.BaseCallback;
import com.cylevo.callback.ObjectCallback;

/**
 * 重新还款 Model 层
 */
public class RepaymentModel implements RepaymentContract.RepaymentModelApi {

  private InsuranceApi apiClient;

  public RepaymentModel(Context context) {
    this.apiClient = ApiClientFactory.create(context);
  }

  /**
   * 查询还款信息
   *
   * @param orderNo  订单号
   * @param callback 回调
   */
  @Override
  public void queryRepaymentInfo(String orderNo, BaseCallback callback) {
    apiClient.queryCardRepayInfo(orderNo, AppPrefs.getCurrentUserToken(), callback);
  }

  @Override public void payWithWechat(String orderNo, String repayStatus, String payMoney,
      final PaymentCallback callback) {
    // The parsed RepayWechatPayInfo goes to onWechatPaySuccess and the error text to onPayError;
    // the numeric error code is dropped.
    ObjectCallback<RepayWechatPayInfo> objectCallback =
        new ObjectCallback<RepayWechatPayInfo>(RepayWechatPayInfo.class) {
          @Override public void onData(RepayWechatPayInfo data) throws Exception {
            callback.onWechatPaySuccess(data);
          }

          @Override public boolean handleError(int n, String s) {
            callback.onPayError(s);
            return true;
          }
        };

    // WeChat and Alipay share one endpoint and differ only in this channel literal: "1" here and
    // "2" in payWithAlipay. "1" is also the payMethod that the adapter draws with the WeChat icon.
    apiClient.queryMedicalOrderSerialNumber(orderNo, repayStatus, "1", AppPrefs.getCurrentUserToken(),
        objectCallback);
  }

  @Override public void payWithAlipay(String orderNo, String repayStatus, String payMoney,
      BaseCallback callback) {
    apiClient.queryMedicalOrderSerialNumber(orderNo, repayStatus, "2", AppPrefs.getCurrentUserToken(),
        callback);
  }

  @Override public void confirmRepayment(String orderNo, String repayStatus, String payMoney,
      PaymentCallback callback) {
    apiClient.validateOrder(orderNo, repayStatus, payMoney, AppPrefs.getCurrentUserToken(),
        new RepaymentConfirmCallback(RepaymentConfirmInfo.class, callback));
  }

  /**
   * Named counterpart of the anonymous WeChat callback; because it is static, it holds the
   * PaymentCallback in a field. The error code is likewise discarded.
   */
  private static final class RepaymentConfirmCallback
      extends ObjectCallback<RepaymentConfirmInfo> {

    private final PaymentCallback callback;

    public RepaymentConfirmCallback(Class<RepaymentConfirmInfo> dataClass,
        PaymentCallback callback) {
      super(dataClass);
      this.callback = callback;
    }

    @Override public void onData(RepaymentConfirmInfo data) throws Exception {
      callback.onRepaymentSuccess(data);
    }

    @Override public boolean handleError(int n, String s) {
      callback.onRepaymentError(s);
      return true;
    }
  }
}
