/*
 * Retrofit declaration of the payment status call: order number, insId and scene code go as form
 * fields.
 */
package com.pa.health.insurance.payment.net.api;

import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.PaymentStatus;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaymentStatusApi {

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root.
     */
    @FormUrlEncoded
    @POST("updatePaymentStatus.json")
    Flowable<TopResponse<PaymentStatus>> updatePaymentStatus(@Field("orderNo") String orderNo,
                                                        @Field("insId") String insId,
                                                        @Field("sceneCode") String sceneCode);
}
