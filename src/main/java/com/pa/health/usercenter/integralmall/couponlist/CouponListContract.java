/*
 * Declares the model, view and presenter contracts for the coupon list: the presenter calls the
 * model's paged fetch and reports results back through the view's callbacks.
 */
package com.pa.health.usercenter.integralmall.couponlist;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.ExchangedCouponList;

import io.reactivex.Flowable;

import java.util.List;

/**
 * mvp模式 mode、view、presenter 接口
 */
public interface CouponListContract {
    interface CouponListModel extends BaseModel {
        Flowable<TopResponse<ExchangedCouponList>> getCoupons(int couponType, String vitality, int page);
    }

    interface CouponListView extends BaseView {
        void showCoupons(int page, List<ExchangedCouponList.ExchangedCoupon> couponList);

        void showErrorMessage(String errorMsg);

        void showEmptyView();

        void hideEmptyView();
    }

    interface CouponListPresenter extends Presenter {
        /**
         * The first flag asks the presenter to show and later hide the view's loading state around
         * the request.
         */
        void requestCoupons(boolean buttonClick, int couponType, String vitality, int page);
    }
}
