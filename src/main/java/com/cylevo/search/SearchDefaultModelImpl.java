/*
 * Model that gets its SearchDefaultApi service from BaseApiClient and requests the default search
 * values.
 */
package com.cylevo.search;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.search.bean.SearchDefaultBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class SearchDefaultModelImpl extends BaseApiClient<SearchDefaultApi> implements
        SearchDefaultContract.SearchDefaultModel {
    
    public SearchDefaultModelImpl() {
        super(SearchDefaultApi.class);
    }
    
    
    @Override
    public Flowable<TopResponse<SearchDefaultBean>> fetchDefaultValue() {

        // An empty form body is posted, so the request carries no parameters.
        return mServiceApi.fetchDefaultValue(new FormBody.Builder().build());
    }
    
    
}
