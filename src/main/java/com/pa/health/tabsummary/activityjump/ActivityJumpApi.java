/*
 * Declares the Retrofit call for the tip-bubble endpoint, returning an RxJava Flowable of the
 * wrapped response.
 */
package com.pa.health.tabsummary.activityjump;

import com.pa.health.bean.ActivityJumpInfoBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ActivityJumpApi
{

    @FormUrlEncoded
    @POST("/mapi/operationSupport/tipBubble")
    Flowable<TopResponse<ActivityJumpInfoBean>> fetchTipBubble(@Field("bubbleId") String bubbleId, @Field("operateType") String operateType);


}
