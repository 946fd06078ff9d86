/*
 * Fetches recommendation content for the search page by passing the int type straight to the
 * SearchApi service proxy built by the base client and returning its Flowable unchanged.
 */
package com.pa.health.usercenter.search.model;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.api.SearchApi;
import com.pa.health.usercenter.bean.SearchPageBean;
import com.pa.health.usercenter.search.presenter.RecommendContract;

import io.reactivex.Flowable;

/**
 * 搜索结果页-搜索页面相关
 *
 */
public class SearchPageModel extends BaseApiClient<SearchApi> implements
        RecommendContract.RecommendModel {
    public SearchPageModel() {
        super(SearchApi.class);
    }

    @Override
    public Flowable<TopResponse<SearchPageBean>> getRecommend(int type) {
        return mServiceApi.getSearchRecommendInfo(type);
    }
}
