/*
 * Connects the coupon-detail view to CouponDetailRemoteRepository, which the constructor creates
 * from the given context. Each action shows progress, then sends its request through the
 * repository. The callback hides progress and passes the view one of three things: the parsed
 * bean, a JSON-parse error string when the body is null, or the error text the repository reports.
 * The view and context are held for the presenter's lifetime.
 */
package com.pa.health.usercenter.integralmall.coupondetail;

import android.content.Context;

import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.CouponDetail;
import com.pa.health.usercenter.bean.ExchangeCoupon;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.LogUtil;

public class CouponDetailPresenterImpl implements CouponDetailContract.CouponDetailPresenter {
    private Context context;

    private CouponDetailContract.CouponDetailView view;
    private CouponDetailContract.CouponDetailRepository model;

    private final String TAG = this.getClass().getSimpleName();

    public CouponDetailPresenterImpl(CouponDetailContract.CouponDetailView view, Context context) {
        this.view = view;
        this.model = new CouponDetailRemoteRepository(context);
        this.context = context;
    }

    @Override
    public void loadCouponDetail(String couponId) {
        view.showProgress();
        // The class argument matches the callback's type parameter, and exchangeCoupon follows the
        // same pattern with ExchangeCoupon.
        model.fetchCouponDetail(couponId, new ObjectCallback<CouponDetail>(CouponDetail.class) {
            @Override
            public void onData(CouponDetail couponDetail) throws Exception {
                // Progress is hidden before branching, so it goes away for a null result as well
                // as a real one.
                view.hideProgress();
                try {
                    // A null bean is reported as a parse failure with a localized message, not as
                    // a success.
                    if (null == couponDetail) {
                        view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
                    } else {
                        view.showCouponDetail(couponDetail);
                    }

                } catch (Exception e) {
                    // Exceptions thrown by the view while displaying are logged at debug level and
                    // swallowed, so onData does not pass them on.
                    LogUtil.d(TAG, "exception:" + e.getMessage());
                }
            }

            @Override
            public boolean handleError(int i, String s) {
                view.hideProgress();
                // The error code i is ignored; only the message text reaches the view.
                view.setHttpException(s);
                return true;
            }
        });
    }

    @Override
    public void exchangeCoupon(String couponId, String vitality) {
        view.showProgress();
        model.exchangeCoupon(couponId, vitality,new ObjectCallback<ExchangeCoupon>(ExchangeCoupon.class) {
            @Override
            public void onData(ExchangeCoupon exchangeCoupon) throws Exception {
                view.hideProgress();
                try {
                    if (null == exchangeCoupon) {
                        view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
                    } else {
                        view.exchangeSuccess(exchangeCoupon);
                    }

                } catch (Exception e) {
                    LogUtil.d(TAG, "exception:" + e.getMessage());
                }
            }

            @Override
            public boolean handleError(int i, String s) {
                view.hideProgress();
                view.setHttpException(s);
                return true;
            }
        });
    }
}
