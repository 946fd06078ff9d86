/*
 * Retrofit interface for search: reward info, recommendations, keyword auto-complete, keyword
 * search results and the tabs for a keyword. The form-encoded methods send named fields.
 * keyWordSearch instead takes a map in which each entry becomes a form field, so the caller
 * assembles all of its parameters.
 */
package com.pa.health.usercenter.api;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.SearchPageBean;
import com.pa.health.usercenter.bean.SearchRelateKeyword;
import com.pa.health.usercenter.bean.SearchResult;
import com.pa.health.usercenter.bean.SearchRewardResult;
import com.pa.health.usercenter.bean.SearchTabListBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 搜索接口模块
 */
public interface SearchApi {

    /**
     * Posts with no parameters; its MockHttp annotation is set to enable = false, unlike the
     * keyword search and tab calls.
     */
    @MockHttp(enable = false, value = "searchReward.json")
    @POST("search-inner-api/searchapi/reward/searchReward.json")
    Flowable<TopResponse<SearchRewardResult>> getSearchReward();


    /**
     * positionFlag is the only form field sent.
     */
    @MockHttp(value = "getSearchRecommendInfo.json", enable = false)
    @FormUrlEncoded
    @POST("search-inner-api/searchapi/v6/page.json")
    Flowable<TopResponse<SearchPageBean>> getSearchRecommendInfo(@Field("positionFlag")
                                                                int positionFlag);


    /**
     * Sends the typed keyWord to get related keywords; this call carries no MockHttp annotation.
     */
    @FormUrlEncoded
    @POST("search-inner-api/searchapi/third/autoCompleteSearch.json")
    Flowable<TopResponse<SearchRelateKeyword>> autoCompleteSearch(@Field("keyWord")
                                                                 String keyWord);

    /**
     * V8版本关键词搜索接口
     */
    @MockHttp(enable = true, value = "getSearchPage.json")
    @FormUrlEncoded
    @POST("search-inner-api/searchapi/v8/keyWordSearch.json")
    Flowable<TopResponse<SearchResult>> keyWordSearch(@FieldMap Map<String, String> map);

    /**
     * Sends the same keyWord form field as auto-complete, but the response is parsed as the tab
     * list for that keyword.
     */
    @MockHttp(enable = true, value = "getSearchTab.json")
    @FormUrlEncoded
    @POST("search-inner-api/searchapi/tabList.json")
    Flowable<TopResponse<SearchTabListBean>> getSearchTab(@Field("keyWord")
                                                         String keyWord);

}
