/*
 * Declares the short-video Retrofit endpoints: a content list at a caller-chosen path, content
 * collection, categories, content state and the home content flow. Each is a POST with a request
 * body that returns a Flowable of TopResponse.
 */
package com.cylevo.shortvideo;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.shortvideo.bean.CategoryEntity;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ShortVideoApi {

    /**
     * The path argument is substituted into the {path} template, so the caller picks the endpoint
     * at run time.
     */
    @MockHttp(enable = false, value = "shortVideoList.json")
    @POST("{path}")
    Flowable<TopResponse<ContentEntity>> fetchContentList(@Path("path") String path, @Body RequestBody body);

    @POST("/mapi/live/collection/collect.json")
    Flowable<TopResponse<NetworkResponseBean>> collectContent(@Body RequestBody body);

    @MockHttp(enable = false, value = "category.json")
    @POST("/mapi/live/shortVideo/categories.json")
    Flowable<TopResponse<CategoryEntity>> fetchCategories(@Body RequestBody body);

    @MockHttp(enable = false, value = "networkResponse.json")
    @POST("/mapi/state/content.json")
    Flowable<TopResponse<NetworkResponseBean>> fetchContentState(@Body RequestBody body);


    /**
     * This path has no leading slash, unlike the others, so Retrofit resolves it against the base
     * URL's path rather than the host root.
     */
    @POST("live/homeContent/contentlist.json")
    Flowable<TopResponse<ContentFlowInfoListBean>> fetchContentFlow(@Body RequestBody requestBody);
}
