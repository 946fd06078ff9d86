/*
 * Declares the Retrofit call that posts the terminal type and current user token as form fields
 * and streams back the wrapped upgrade information.
 */
package com.pa.health.lib.appupdate;

import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 更新Api
 *
 */
public interface UpdateApi {

    @FormUrlEncoded
    @POST("GalaxyAppServer/api/version")
    Flowable<TopResponse<UpgradeBean>> fetchVersion(
            @Field("terminal") String terminal,
            @Field("currentUserToken") String currentUserToken);

}
