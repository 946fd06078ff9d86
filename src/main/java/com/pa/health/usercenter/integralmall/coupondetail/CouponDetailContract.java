/*
 * Groups the three roles of the coupon detail page. The view shows progress, detail, errors and
 * the exchange outcome. The repository issues the detail and exchange requests with a callback,
 * and the presenter is what the view calls to load a coupon and to exchange it.
 */
package com.pa.health.usercenter.integralmall.coupondetail;

import com.pa.health.usercenter.bean.CouponDetail;
import com.pa.health.usercenter.bean.ExchangeCoupon;
import com.cylevo.callback.BaseCallback;

public class CouponDetailContract {

    public interface CouponDetailView {
        void showProgress();

        void hideProgress();

        void setHttpException(String msg);

        void showCouponDetail(CouponDetail couponDetail);

        void exchangeSuccess(ExchangeCoupon exchangeCoupon);

    }

    /**
     * Results are delivered to the given BaseCallback instead of being returned.
     */
    public interface CouponDetailRepository {

        void fetchCouponDetail(String couponId, BaseCallback callback);

        void exchangeCoupon(String couponId, String response,BaseCallback callback);
    }

    public interface CouponDetailPresenter {

        void loadCouponDetail(String couponId);

        void exchangeCoupon(String couponId,String response);

    }
}
