/*
 * Declares the Retrofit endpoints behind the blood sugar screen, each returning a Flowable that
 * wraps its bean in a TopResponse. The home-data call posts a body the caller builds. The history
 * and upload calls are form-encoded.
 */
package com.health.bloodsugar.model;

import com.base.nethelper.mock.MockHttp;
import com.health.bean.HealthBloodSugarBean;
import com.health.bean.HealthBloodSugarHistoryBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BloodSugarApi {
    /**
     * The caller builds the whole body; BloodSugarRepository sends a form body holding only
     * taskDevice.
     */
    @POST("health/credit/creditTask/bloodSugarHomeData.json")
    @MockHttp(value = "mock/bloodSugarHomeData.json", enable = true)
    Flowable<TopResponse<HealthBloodSugarBean>> fetchHome(@Body RequestBody body);

    /**
     * pageNo and pageSize travel as form fields, not in the path.
     */
    @FormUrlEncoded
    @POST("health/credit/record/bloodSugarRecordList.json")
    @MockHttp(value = "mock/bloodSugarHistoryData.json", enable = true)
    Flowable<TopResponse<HealthBloodSugarHistoryBean>> fetchHistory(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * The numeric path segments are fixed, so only the three form fields vary between calls.
     */
    @FormUrlEncoded
    @POST("health/partnerData/data/tenant/39/bloodGlucose/partnerSystem/1")
    Flowable<TopResponse<RecordBloodPressureSugarSuccessBean>> uploadRecord(@Field("uploadData") String uploadData,
                                                                       @Field("blackBox") String blackBox,
                                                                       @Field("blackBoxType") String blackBoxType);
}
