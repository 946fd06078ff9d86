/*
 * Implements the city model by handing each call to the Retrofit CityApi object held in
 * mServiceApi by BaseApiClient.
 */
package com.pa.city.provider.presenter;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.pa.city.provider.CityContract;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.common.bean.city.CommCityBean;
import com.pa.health.lib.common.bean.city.CommHotCityBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;

/**
 * 城市列表-Presenter-API请求
 */
class CityApiImpl extends BaseApiClient<CityApi> implements CityContract.CityModel {

    /**
     * BaseApiClient receives the interface class and exposes mServiceApi, the object every method
     * here calls.
     */
    public CityApiImpl() {
        super(CityApi.class);
    }

    @Override
    public Flowable<TopResponse<CommCityBean>> getCityList(String countryType) {
        return mServiceApi.getCityList(countryType);
    }

    @Override
    public Flowable<TopResponse<CommHotCityBean>> getHotCityList(String countryType) {
        return mServiceApi.getHotCityList(countryType);
    }

    @Override
    public Flowable<TopResponse<CommHotCityBean>> getHotCityByLocation(String countryType, String locationName) {
        // Each field is added only when non-empty, so countryType "A" with a null location gives a
        // body holding only countryType=A.
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(countryType)) {
            builder.add("countryType", countryType);
        }
        if (!TextUtils.isEmpty(locationName)) {
            builder.add("locationName", locationName);
        }
        return mServiceApi.getCityHistory(builder.build());
    }
}
