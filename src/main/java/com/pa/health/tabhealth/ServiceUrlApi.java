/*
 * Retrofit declaration of one form-encoded POST that sends the medical service type as the field
 * medicalServiceType and returns a Flowable of the TopResponse-wrapped ServiceURLBean.
 */
package com.pa.health.tabhealth;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.bean.ServiceURLBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceUrlApi {

    @MockHttp(value = "mock/getServiceURL.json", enable = true)
    @FormUrlEncoded
    @POST("medical/medicalproduct/mProduct/getServiceURL.json")
    Flowable<TopResponse<ServiceURLBean>> fetchServiceURL(@Field("medicalServiceType") String type);
}
