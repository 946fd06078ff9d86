/*
 * Declares the four interfaces that link the repayment screen, its presenter and its network
 * model. The presenter calls the model and answers the view. The model reports WeChat order and
 * confirmation outcomes through PaymentCallback, while the repayment lookup and Alipay go through
 * a plain BaseCallback that the caller supplies.
 */
package com.pa.health.comp.service.membercard.payment;

import com.pa.health.comp.service.bean.RepayInfo;
import com.pa.health.comp.service.bean.RepayWechatPayInfo;
import com.pa.health.comp.service.bean.RepaymentConfirmInfo;
import com.cylevo.callback.BaseCallback;

public class RepaymentContract {
  /**
   * Each presenter request in these files calls showProgress first and, in every handled outcome,
   * calls hideProgress before the result or error method.
   */
  public interface RepaymentView {
    void showProgress();

    void hideProgress();

    void updateRepaymentUI(RepayInfo repayInfo);

    void startAliPay(String data);

    void startWechatPay(RepayWechatPayInfo repayWechatPayInfo);

    void setHttpException(String message);

    void showPayResultUI(RepaymentConfirmInfo repaymentConfirmInfo);
  }

  public interface PresenterActions {
    void loadRepaymentInfo(String orderNo);

    void payWechat(String orderNo, String payMoney, String repaySuccess);

    void payAlipay(String orderNo, String payMoney, String repaySuccess);

    void confirmRepayment(String orderNo, String payMoney, String repaySuccess);
  }

  public interface RepaymentModelApi {
    void queryRepaymentInfo(String orderNo, BaseCallback callback);

    void payWithWechat(String orderNo, String repayStatus, String payMoney,
        PaymentCallback callback);

    void payWithAlipay(String orderNo, String repayStatus, String payMoney, BaseCallback callback);

    void confirmRepayment(String orderNo, String repayStatus, String payMoney,
        PaymentCallback callback);
  }

  /**
   * Implemented by the presenter: the two pay methods answer payWithWechat, and the two repayment
   * methods answer confirmRepayment.
   */
  public interface PaymentCallback {
    void onWechatPaySuccess(RepayWechatPayInfo repayWechatPayInfo);

    void onPayError(String message);

    void onRepaymentSuccess(RepaymentConfirmInfo repaymentConfirmInfo);

    void onRepaymentError(String message);
  }
}
