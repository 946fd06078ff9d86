/*
 * Declares one Retrofit form POST that fetches the walk reward message as a Flowable of
 * TopResponse<WalkGoldBean>.
 */
package com.health.api.task;

import com.base.nethelper.mock.MockHttp;
import com.health.bean.WalkGoldBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WalkGoldApi {

    @MockHttp(enable = true, value = "walkGold.json")
    @FormUrlEncoded
    @POST("health/credit/walk/queryWalkRewardMessage.json")
    Flowable<TopResponse<WalkGoldBean>> queryWalkRewardMessage(@Field("type") String type,
            @Field("blackBoxType") String blackBoxType);
}
