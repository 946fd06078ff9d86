/*
 * Runs a coupon request through the model and forwards the outcome to the view. When the click
 * flag is set it shows the loading view before subscribing and hides it in both success and
 * failure. A null payload becomes an error message, and a list is passed on with the page number
 * captured from the call.
 */
package com.pa.health.usercenter.integralmall.couponlist;

import android.content.Context;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.ExchangedCouponList;

import java.util.List;

/**
 * presenter 实现类
 */
public class CouponListPresenterImpl extends BasePresenter<CouponListContract.CouponListModel,
        CouponListContract.CouponListView> implements CouponListContract.CouponListPresenter {

    private Context context;

    public CouponListPresenterImpl(Context context, CouponListContract.CouponListView view) {
        super(new CouponListModelImpl(), view);
        this.context = context;
    }

    @Override
    public void requestCoupons(final boolean isButtonClick, int couponType, String vitality, final int page) {
        // Shown before subscribing so the loading state covers the whole request.
        if (isButtonClick) {
            view.showEmptyView();
        }
        subscribe(model.getCoupons(couponType, vitality, page), new BaseObserver() {

            @Override
            public void onSuccess(Object data) {
                onCouponsReceived((ExchangedCouponList) data);
            }

            private void onCouponsReceived(ExchangedCouponList coupons) {
                // A detached view ignores the result.
                if (view == null) {
                    return;
                }
                if (isButtonClick) {
                    view.hideEmptyView();
                }
                // A null payload is reported as the empty-status text through the error path, so
                // the view shows it as an error.
                if (coupons == null) {
                    view.showErrorMessage(context.getString(R.string.usercenter_tv_empty_status));
                } else {
                    List<ExchangedCouponList.ExchangedCoupon> couponList = coupons.getContent();
                    view.showCoupons(page, couponList);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    if (isButtonClick) {
                        view.hideEmptyView();
                    }
                    view.showErrorMessage(throwable.getMessage());
                }
            }
        });
    }
}
