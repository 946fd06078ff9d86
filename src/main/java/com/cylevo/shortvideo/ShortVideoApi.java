package com.cylevo.shortvideo;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.shortvideo.bean.CategoryEntity;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean;

import io.reactivex.d_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ShortVideoApi {

    /**
     * The caller supplies the whole relative path. A leading slash resolves from the host root;
     * without one it resolves under the base URL's path.
     */
    @MockHttp(enable = false, value = "shortVideoList.json")
    @POST("{path}")
    d_2<TopResponse<ContentEntity>> fetchContentList(@Path("path") String path, @Body RequestBody body);

    @POST("/mapi/live/collection/collect.json")
    d_2<TopResponse<NetworkResponseBean>> collectContent(@Body RequestBody body);

    @MockHttp(enable = false, value = "category.json")
    @POST("/mapi/live/shortVideo/categories.json")
    d_2<TopResponse<CategoryEntity>> fetchCategories(@Body RequestBody body);

    @MockHttp(enable = false, value = "networkResponse.json")
    @POST("/mapi/state/content.json")
    d_2<TopResponse<NetworkResponseBean>> fetchContentState(@Body RequestBody body);


    /**
     * No leading slash, unlike the others here, so this resolves under the base URL's path.
     */
    @POST("live/homeContent/contentlist.json")
    d_2<TopResponse<ContentFlowInfoListBean>> fetchContentFlow(@Body RequestBody requestBody);
}
