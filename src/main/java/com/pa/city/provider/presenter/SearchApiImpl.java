/*
 * Implements the search model by turning its arguments into requests on the SearchApi object.
 */
package com.pa.city.provider.presenter;

import com.base.mvp.BaseApiClient;
import com.pa.city.provider.CitySearchContract;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.common.bean.city.CommHotCityBean;
import com.pa.health.lib.common.bean.city.CommSearchCityResultBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;

class SearchApiImpl extends BaseApiClient<SearchApi> implements CitySearchContract.SearchModel {
    public SearchApiImpl() {
        super(SearchApi.class);
    }

    @Override
    public Flowable<TopResponse<CommSearchCityResultBean>> searchCity(int pageNo, String searchNameWord) {
        FormBody.Builder builder = new FormBody.Builder();
        // The page number is sent as text, so page 2 becomes the field pageNo=2. Both fields are
        // always added, and SearchCityPresenterImpl calls this only with a non-empty keyword.
        builder.add("pageNo", String.valueOf(pageNo));
        builder.add("searchNameWord", searchNameWord);
        return mServiceApi.searchCityList(builder.build());
    }

    @Override
    public Flowable<TopResponse<CommHotCityBean>> getHotCity(String countryType) {
        return mServiceApi.getHotCityList(countryType);
    }
}
