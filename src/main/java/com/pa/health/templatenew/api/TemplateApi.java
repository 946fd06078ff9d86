/*
 * Retrofit declaration of the page query: queryPage sends its five arguments as form-encoded
 * fields in a POST to the page endpoint and returns a Flowable of TopResponse wrapping
 * AllPageInfoBean. The MockHttp annotation names insuranceTab.json, with enable set to true.
 */
package com.pa.health.templatenew.api;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.templatenew.bean.AllPageInfoBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TemplateApi {
    @FormUrlEncoded
    @POST("GalaxyAppServer/api/v6/page")
    @MockHttp(value = "insuranceTab.json", enable = true)
    Flowable<TopResponse<AllPageInfoBean>> queryPage(@Field("pageNo") String pageNo, @Field("currentPage") int currentPage,
                                                @Field("totalIndex") int totalIndex, @Field("lastTemplateId") int lastTemplateId,
                                                @Field("showContentTitle") int showContentTitle);

}
