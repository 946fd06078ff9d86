/*
 * Retrofit declaration of the poster share-info call: order number and order type go as form
 * fields, and the reply is a Flowable of a TopResponse wrapping ShareInfoBean.
 */
package com.pa.health.insurance.payment.active618;

import com.pa.health.lib.common.bean.ShareInfoBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShareInfoApi {

    @FormUrlEncoded
    @POST("/mapi/newActivity/getPosterShareInfo.json")
    Flowable<TopResponse<ShareInfoBean>> getShareInfo(@Field("orderNo") String orderNo, @Field("orderType") String orderType);
}
