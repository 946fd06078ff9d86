/*
 * Declares the Retrofit endpoints for paged city search and for the hot-city list used by the
 * search screen.
 */
package com.pa.city.provider.presenter;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.common.bean.city.CommHotCityBean;
import com.pa.health.lib.common.bean.city.CommSearchCityResultBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SearchApi {
    /**
     * Takes a prebuilt form body, which SearchApiImpl assembles from the page number and the
     * keyword.
     */
    @POST("medical/medicalproduct/mProduct/searchHospitalCityList.json")
    Flowable<TopResponse<CommSearchCityResultBean>> searchCityList(@Body RequestBody body);

    @FormUrlEncoded
    @POST("medical/medicalproduct/mProduct/getHospitalHotCityList.json")
    Flowable<TopResponse<CommHotCityBean>> getHotCityList(@Field("countryType") String countryType);
}
