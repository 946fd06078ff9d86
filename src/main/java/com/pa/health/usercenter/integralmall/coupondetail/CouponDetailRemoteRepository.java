/*
 * Implements the coupon detail repository by calling InsuranceApi, with the caller's callback
 * receiving each response. Credentials are read from AppPrefs at call time.
 */
package com.pa.health.usercenter.integralmall.coupondetail;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class CouponDetailRemoteRepository implements CouponDetailContract.CouponDetailRepository {

    private InsuranceApi apiService;

    public CouponDetailRemoteRepository(Context context) {
        this.apiService = ApiClientFactory.create(context);
    }

    @Override
    public void fetchCouponDetail(String couponId, BaseCallback callback) {
        // The detail query sends only the user token, not the uid.
        apiService.queryMarketCouponTypeDetail(couponId, AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void exchangeCoupon(String couponId, String response, BaseCallback callback) {
        // The exchange sends the coupon id, the caller's response value, the uid and the token, in
        // that order.
        apiService.exchangeCoupon(couponId, response, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
