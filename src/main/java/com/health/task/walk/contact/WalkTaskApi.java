/*
 * Retrofit endpoints for the walk task page. One POST fetches home data with no body; the other
 * sends a form-encoded task code and returns its insurance rights. Both return a TopResponse
 * stream.
 */
package com.health.task.walk.contact;

import com.health.task.walk.bean.WalkInsuranceRightsBean;
import com.health.task.walk.bean.WalkTaskHeadBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WalkTaskApi {


    /**
     * 走路任务接口
     */
    @POST("goodDoctor/health/credit/task/walkHomeData.json")
    Flowable<TopResponse<WalkTaskHeadBean>> fetchWalkHomeData();

    /**
     * @param taskCode：sport
     */
    @FormUrlEncoded
    @POST("goodDoctor/health/credit/task/replaceOrderChannelByHealthTaskCode.json")
    Flowable<TopResponse<WalkInsuranceRightsBean>>
    fetchInsuranceRights(@Field("taskCode") String taskCode);

}
