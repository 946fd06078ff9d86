/*
 * Declares the Retrofit endpoints for the city list, the hot cities and the location-based hot
 * cities, each returning a Flowable of a TopResponse.
 */
package com.pa.city.provider.presenter;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.common.bean.city.CommCityBean;
import com.pa.health.lib.common.bean.city.CommHotCityBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 城市列表-请求serviceApi
 */
public interface CityApi {

    /**
     * Form-encoded, so countryType is sent as a form field.
     */
    @FormUrlEncoded
    @POST("medical/medicalproduct/mProduct/getHospitalCityList.json")
    Flowable<TopResponse<CommCityBean>> getCityList(@Field("countryType") String countryType);

    @FormUrlEncoded
    @POST("medical/medicalproduct/mProduct/getHospitalHotCityList.json")
    Flowable<TopResponse<CommHotCityBean>> getHotCityList(@Field("countryType") String countryType);

    /**
     * Takes a prebuilt body instead of fields so CityApiImpl can leave out empty parameters.
     */
    @POST("medical/medicalproduct/mProduct/getHospitalCityHistory.json")
    Flowable<TopResponse<CommHotCityBean>> getCityHistory(@Body RequestBody body);

}
