/*
 * Retrofit declaration of a form-encoded POST that queries sport records from a start date. It
 * sends the page size as count, plus the blackBox value and its type; the MockHttp annotation
 * names a mock JSON resource for this call.
 */
package com.health.rank.service;

import com.base.nethelper.mock.MockHttp;
import com.health.bean.RankingHistoryBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HistoryApi {
    @FormUrlEncoded
    @POST("stepAssistant/step/queryUserSportInfoListbyTime.json")
    @MockHttp(enable = true ,value = "mock/stepUserHistoryList.json")
    Flowable<TopResponse<RankingHistoryBean>> queryUserSportInfo(@Field("startDate") String startDate , @Field("count") String pageSize ,
                                                        @Field("blackBox")String queryString , @Field("blackBoxType")String queryKey);

}
