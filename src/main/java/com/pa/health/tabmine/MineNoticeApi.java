package com.pa.health.tabmine;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabmine.newminefragment.bean.MineNoticeBean;

import io.reactivex.d_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Form-encoded POST; operationType is sent as a form field of the same name.
 */
public interface MineNoticeApi {
    @FormUrlEncoded
    @POST("operationSupport/myPageSuspendLayer.json")
    d_2<TopResponse<MineNoticeBean>> fetchSuspendLayer(@Field("operationType") String operationType);
}
