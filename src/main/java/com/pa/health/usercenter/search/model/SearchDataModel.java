/*
 * Supplies the search result screen's network calls by forwarding to the SearchApi service proxy
 * created by the base client: related keywords, the tab list, keyword search and the reward
 * lookup. Each method returns the service's Flowable unchanged, so subscription, threading and
 * error handling are left to the caller.
 */
package com.pa.health.usercenter.search.model;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.api.SearchApi;
import com.pa.health.usercenter.bean.SearchRelateKeyword;
import com.pa.health.usercenter.bean.SearchResult;
import com.pa.health.usercenter.bean.SearchRewardResult;
import com.pa.health.usercenter.bean.SearchTabListBean;
import com.pa.health.usercenter.search.presenter.SearchContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索结果页-搜索数据相关
 *
 */
public class SearchDataModel extends BaseApiClient<SearchApi> implements
        SearchContract.SearchModel {
    public SearchDataModel() {
        super(SearchApi.class);
    }

    @Override
    public Flowable<TopResponse<SearchRelateKeyword>> getRelateKeywords(String keyWord) {
        return mServiceApi.autoCompleteSearch(keyWord);
    }

    @Override
    public Flowable<TopResponse<SearchTabListBean>> getTabList() {
        // The tab list is always requested with an empty string argument.
        return mServiceApi.getSearchTab("");
    }

    @Override
    public Flowable<TopResponse<SearchResult>> getSearchResult(String searchType, String sourceFrom, String keyWord, String scrollId,
                                                          String blackBox, String userIp) {
        // searchType, keyWord, blackBox and ipAddr are always put, even when null; sourceFrom and
        // scrollId are added only when non-empty, so an empty or null scrollId leaves that key out
        // of the request entirely.
        Map<String, String> map = new HashMap<>();
        map.put("searchType", searchType);
        map.put("keyWord", keyWord);
        map.put("blackBox", blackBox);
        map.put("ipAddr", userIp);
        if (!TextUtils.isEmpty(sourceFrom)) {
            map.put("sourceFrom", sourceFrom);
        }
        if (!TextUtils.isEmpty(scrollId)) {
            map.put("scrollId", scrollId);
        }
        return mServiceApi.keyWordSearch(map);
    }

    @Override
    public Flowable<TopResponse<SearchRewardResult>> getReward() {
        return mServiceApi.getSearchReward();
    }
}
