/*
 * Fetches one page of exchanged coupons from the API client, with the page size fixed at 10 rows.
 */
package com.pa.health.usercenter.integralmall.couponlist;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.api.ExchangedCouponApi;
import com.pa.health.usercenter.bean.ExchangedCouponList;

import io.reactivex.Flowable;

/**
 * mode 实现类
 */
public class CouponListModelImpl extends BaseApiClient<ExchangedCouponApi> implements CouponListContract.CouponListModel {

    public CouponListModelImpl() {
        super(ExchangedCouponApi.class);
    }

    @Override
    public Flowable<TopResponse<ExchangedCouponList>> getCoupons(int couponType, String vitality, int page) {
        // The fragment treats a page of exactly 10 rows as a sign that another page may follow.
        return mServiceApi.getExchangedCouponList(couponType,vitality, 10, page);
    }
}
