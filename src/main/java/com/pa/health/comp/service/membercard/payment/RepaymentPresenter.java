/*
 * Drives the repayment screen: each action shows progress, calls the model and, when the answer
 * arrives, hides progress before handing the view either the data or an error message. It acts as
 * the PaymentCallback for the WeChat and confirmation calls and uses an anonymous ObjectCallback
 * for the repayment lookup. It parses the Alipay response itself to pull out the pay string. The
 * Context is used only to load the parse-error text.
 */
package com.pa.health.comp.service.membercard.payment;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bradavik.api.InsuranceApi;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.RepayInfo;
import com.pa.health.comp.service.bean.RepayWechatPayInfo;
import com.pa.health.comp.service.bean.RepaymentConfirmInfo;
import com.cylevo.callback.BaseCallback;
import com.cylevo.callback.ObjectCallback;

public class RepaymentPresenter
    implements RepaymentContract.PaymentCallback, RepaymentContract.PresenterActions {

  private RepaymentContract.RepaymentView view;
  private RepaymentContract.RepaymentModelApi model;
  private Context context;

  public RepaymentPresenter(RepaymentContract.RepaymentView view, Context context) {
    this.view = view;
    this.context = context;
    this.model = new RepaymentModel(context);
  }

  @Override public void loadRepaymentInfo(String orderNo) {
    view.showProgress();
    model.queryRepaymentInfo(orderNo, new ObjectCallback<RepayInfo>(RepayInfo.class) {

      @Override public void onData(RepayInfo data) throws Exception {
        view.hideProgress();
        view.updateRepaymentUI(data);
      }

      @Override public boolean handleError(int n, String s) {
        view.hideProgress();
        view.setHttpException(s);
        return true;
      }
    });
  }

  /**
   * Arguments are forwarded in the order received, so the second one reaches the model as
   * repayStatus; results come back through onWechatPaySuccess or onPayError.
   */
  @Override public void payWechat(String orderNo, String repayStatus, String payMoney) {
    view.showProgress();
    model.payWithWechat(orderNo, repayStatus, payMoney, this);
  }

  @Override public void confirmRepayment(String orderNo, String repayStatus, String payMoney) {
    view.showProgress();
    model.confirmRepayment(orderNo, repayStatus, payMoney, this);
  }

  @Override public void payAlipay(String orderNo, String repayStatus, String payMoney) {
    view.showProgress();
    // The raw body must hold data.orderInfo.payData, and that string is passed unchanged to
    // startAliPay.
    model.payWithAlipay(orderNo, repayStatus, payMoney, new BaseCallback() {
      @Override public void handleBody(String jsonObject) {
        try {
          JSONObject data = InsuranceApi.parseData(jsonObject);
          // A missing data or orderInfo object is reported with the same parse-error text as a
          // JSONException, so the view sees one message for any malformed reply.
          JSONObject orderInfo = data != null ? data.getJSONObject("orderInfo") : null;
          view.hideProgress();
          if (orderInfo != null) {
            String payData = orderInfo.getString("payData");
            view.startAliPay(payData);
          } else {
            view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
          }
        } catch (JSONException e) {
          e.printStackTrace();
          view.hideProgress();
          view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
        }
      }

      @Override public boolean handleError(int i, String s) {
        view.hideProgress();
        view.setHttpException(s);
        return true;
      }
    });
  }

  /**
   * Only hides progress and passes the parsed order info on; launching the WeChat payment is left
   * to the view's startWechatPay.
   */
  @Override public void onWechatPaySuccess(RepayWechatPayInfo repayWechatPayInfo) {
    view.hideProgress();
    view.startWechatPay(repayWechatPayInfo);
  }

  @Override public void onPayError(String message) {
    view.hideProgress();
    view.setHttpException(message);
  }

  @Override public void onRepaymentSuccess(RepaymentConfirmInfo repaymentConfirmInfo) {
    view.hideProgress();
    view.showPayResultUI(repaymentConfirmInfo);
  }

  @Override public void onRepaymentError(String message) {
    view.hideProgress();
    view.setHttpException(message);
  }
}
