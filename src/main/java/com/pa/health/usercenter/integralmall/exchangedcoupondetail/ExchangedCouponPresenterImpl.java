/*
 * Connects the detail view to the model. Each request first shows progress; the model's callback
 * then hides it and forwards either data or an error message to the view. Detail replies are
 * parsed into ExchangedCouponDetail by ObjectCallback. The address commit ignores the reply body
 * and only signals success. The presenter builds its own model from the supplied context.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.content.Context;

import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.ExchangedCouponDetail;
import com.cylevo.callback.BaseCallback;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.LogUtil;

/**
 * 已兑换优惠券详情
 */

public class ExchangedCouponPresenterImpl implements ExchangedCouponContract.ExchangedCouponPresenter {
    private ExchangedCouponContract.ExchangedCouponView view;
    private ExchangedCouponContract.ExchangedCouponModel model;
    private Context context;

    public ExchangedCouponPresenterImpl(ExchangedCouponContract.ExchangedCouponView view, Context context) {
        this.view = view;
        model = new ExchangedCouponModelImpl(context);
        this.context = context;
    }

    @Override
    public void requestCouponDetail(String couponId) {
        view.showProgress();
        model.getCouponDetail(couponId, new ObjectCallback<ExchangedCouponDetail>(ExchangedCouponDetail.class) {

            @Override
            public void onData(ExchangedCouponDetail o) throws Exception {
                view.hideProgress();
                try {
                    if (o == null) {
                        view.setHttpException(context.getString( R.string.error_back_json_parse_exception));
                    } else {
                        view.showCouponDetail(o);
                    }
                } catch (Exception e) {
                    LogUtil.d(tag, "exception:" + e.getMessage());
                }
            }

            @Override
            public boolean handleError(int s, String msg) {
                // Both error paths hide progress before passing msg to the view, so the loader
                // does not stay up after a failure.
                view.hideProgress();
                view.setHttpException(msg);
                return true;
            }
        });
    }

    @Override
    public void commitAddress(String id, String contactName, String phone, String address) {
        view.showProgress();
        model.commitAddress(id, contactName, phone, address, new BaseCallback() {

            @Override
            public void handleBody(String s) {
                view.hideProgress();
                view.commitAdressSuccess();
            }

            @Override
            public boolean handleError(int s, String msg) {
                view.hideProgress();
                view.setHttpException(msg);
                return true;
            }
        });
    }

    /**
     * The runtime class's simple name, used as the tag when a rendering exception is logged.
     */
    private final String tag = getClass().getSimpleName();
}
