/*
 * Retrofit interface that posts a redeem code as the form field convertCode to the coupon exchange
 * endpoint and emits the wrapped RedeemCodeBean result through a Flowable.
 */
package com.pa.health.usercenter.api;

import com.pa.health.lib.common.bean.RedeemCodeBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CouponExchangeApi {
    /**
     * 兑换码兑换
     * @param convertCode  兑换码
     */
    @FormUrlEncoded
    @POST("paCard/api/codeExchangeCoupon.json")
    Flowable<TopResponse<RedeemCodeBean>> exchangeCoupon(@Field("convertCode") String convertCode);
}
