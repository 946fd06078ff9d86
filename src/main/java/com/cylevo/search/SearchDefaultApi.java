/*
 * Declares the Retrofit POST endpoint that fetches the default search configuration as a Flowable
 * of TopResponse wrapping SearchDefaultBean.
 */
package com.cylevo.search;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.search.bean.SearchDefaultBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The MockHttp annotation names a local file but has enable set to false.
 */
public interface SearchDefaultApi {
    
    // 获取搜索默认值
    @MockHttp(enable = false, value = "getDefaultValue.json")
    @POST("search-inner-api/searchapi/v5/getDefaultValue.json")
    Flowable<TopResponse<SearchDefaultBean>> fetchDefaultValue(@Body RequestBody body);
    
}
