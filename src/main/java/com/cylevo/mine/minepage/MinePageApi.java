/*
 * Declares one Retrofit POST endpoint that sends a caller-built request body and emits the
 * district response as a Flowable of TopResponse carrying a PointsShopBean.
 */
package com.cylevo.mine.minepage;

import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.PointsShopBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api接口
 */
public interface MinePageApi {

    @POST("/mapi/domain/account/domainDistrict.json")
    Flowable<TopResponse<PointsShopBean>> fetchDistrict(@Body RequestBody requestBody);

}
