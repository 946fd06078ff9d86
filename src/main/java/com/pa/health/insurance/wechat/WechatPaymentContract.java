/*
 * Groups the model, view and presenter interfaces of the WeChat pay-and-sign flow. The model
 * returns Flowables of TopResponse-wrapped beans, while the view callbacks take the bare beans, so
 * the presenter's subscription must hand on the inner value. Each presenter request ends in the
 * matching view callback for success or for failure.
 */
package com.pa.health.insurance.wechat;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.WechatPayAndSignInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.PaymentStatus;

import io.reactivex.Flowable;

public class WechatPaymentContract {

    public interface WechatPaymentModel extends BaseModel {

        Flowable<TopResponse<WechatPayAndSignInfo>> querySignAndPayInfo(String orderNo, String amount);

        /**
         * The payment activity passes its order number as this argument.
         */
        Flowable<TopResponse<PaymentStatus>> queryPaymentStatus(String mPolicyNo);
    }

    public interface WechatPaymentView extends BaseView {
        /**
         * 获取签名和微信支付信息成功时调用
         *
         * @param wechatPayAndSignInfo
         */
        void getSignAndPayInfoWXSuccessfully(WechatPayAndSignInfo wechatPayAndSignInfo);

        /**
         * 获取签名和微信支付信息失败时调用
         *
         * @param message
         */
        void getSignAndPayInfoWXFailed(String message);

        /**
         * 查询支付状态结果
         *
         * @param status
         */
        void showPayResultUI(PaymentStatus status);

        /**
         * 查询支付状态报错
         *
         * @param message
         */
        void setUpdatePaymentStatusFailureException(String message);
    }

    public interface WechatPaymentPresenter extends Presenter {

        /**
         * 获取签名和微信支付信息
         *
         */
        void requestSignAndPayInfo(String orderNo, String amount);

        /**
         * 查询支付状态
         *
         */
        void requestPaymentStatus(String mPolicyNo);
    }
}
