/*
 * Sends the coupon detail and delivery address requests through the API client, attaching the
 * current user's id and token from AppPrefs to each. Results go only to the supplied callback, and
 * the service is the only state kept.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * 已兑换优惠券详情
 */

public class ExchangedCouponModelImpl implements ExchangedCouponContract.ExchangedCouponModel {
    private InsuranceApi apiService;

    public ExchangedCouponModelImpl(Context context) {
        // Obtained once per model instance and reused for both requests.
        apiService = ApiClientFactory.getApi(context);
    }

    @Override
    public void getCouponDetail(String couponId, BaseCallback baseCallback) {
        apiService.queryExchangedCouponDetail(couponId, AppPrefs.getCurrentUid(),
                AppPrefs.getCurrentUserToken(), baseCallback);
    }

    @Override
    public void commitAddress(String id, String contactName, String phone, String address, BaseCallback baseCallback) {
        apiService.addDeliveryAddress(id, contactName, phone, address, AppPrefs.getCurrentUid(),
                AppPrefs.getCurrentUserToken(), baseCallback);
    }
}
