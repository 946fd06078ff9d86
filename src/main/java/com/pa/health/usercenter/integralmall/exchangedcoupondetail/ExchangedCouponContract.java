/*
 * Groups the three interfaces of the exchanged-coupon detail screen: the view renders progress and
 * results, the model issues the network calls, and the presenter connects them. A presenter call
 * shows progress and passes a callback to the model. When the reply arrives, the callback hides
 * progress and calls showCouponDetail, commitAdressSuccess or setHttpException on the view.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import com.pa.health.usercenter.bean.ExchangedCouponDetail;
import com.cylevo.callback.BaseCallback;

/**
 * MVP 接口管理类
 */

public class ExchangedCouponContract {

    /**
     * Description: MVP 接口管理类-view
     */
    public interface ExchangedCouponView {
        /**
         * 显示loading框
         */
        void showProgress();

        /**
         * 隐藏loading框
         */
        void hideProgress();

        /**
         * 显示优惠详情
         */
        void showCouponDetail(ExchangedCouponDetail data);

        /**
         * 设置请求失败提示信息
         * @param httpException
         */
        void setHttpException(String httpException);

        /**
         * Called once the server has accepted a submitted delivery address; the goods screen
         * reloads the detail from here.
         */
        void commitAdressSuccess();
    }

    /**
     * Description: MVP 接口管理类-model
     */
    public interface ExchangedCouponModel {
        void getCouponDetail(String couponId, BaseCallback baseCallback);
        void commitAddress(String id, String contactName, String phone,
                           String address, BaseCallback baseCallback);
    }

    /**
     * Description: MVP 接口管理类-presenter
     */
    public interface ExchangedCouponPresenter {
        void requestCouponDetail(String couponId);
        void commitAddress(String id, String contactName, String phone, String address);
    }
}
