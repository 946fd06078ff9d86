/*
 * Defines the Retrofit call that redeems an exchange code. It is a form-encoded POST that sends
 * the code as the convertCode field and returns the wrapped result as a Flowable.
 */
package com.pa.health.insurance.present.redeemcode;

import com.pa.health.lib.common.bean.RedeemCodeBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 兑换券
 *
 */
public interface RedeemCodeApi {
    @FormUrlEncoded
    @POST("insurance/insuranceGift/baseAPI/convertCard.json")
    Flowable<TopResponse<RedeemCodeBean>> convertCard(
        @Field("convertCode") String convertCode);
}
