/*
 * Retrofit declaration of the form-encoded POST for the mine page's suspend layer, sending
 * operationType and returning a Flowable of the TopResponse-wrapped MineNoticeBean.
 */
package com.pa.health.tabmine;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabmine.newminefragment.bean.MineNoticeBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MineNoticeApi {
    @FormUrlEncoded
    @POST("operationSupport/myPageSuspendLayer.json")
    Flowable<TopResponse<MineNoticeBean>> fetchSuspendLayer(@Field("operationType") String operationType);
}
