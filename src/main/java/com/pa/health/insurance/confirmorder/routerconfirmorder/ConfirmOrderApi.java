/*
 * Declares the Retrofit endpoints of the confirm-order screen. Each returns a Flowable of a
 * TopResponse wrapping its payload, and OrderModelImpl calls them once it has built the request
 * parameters.
 */
package com.pa.health.insurance.confirmorder.routerconfirmorder;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.insurance.bean.CalcPriceNew;
import com.pa.health.insurance.bean.MemRightsConfirmOrderInfo;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.FormBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 确认下单api
 */
public interface ConfirmOrderApi {
    /**
     * The body is sent exactly as given, and the model always passes an empty form.
     */
    @MockHttp(enable = true, value = "memRightsConfirmOrder.json")
    @POST("insurance/insuranceBase/baseAPI/memRightsConfirmOrder.json")
    Flowable<TopResponse<MemRightsConfirmOrderInfo>> confirmOrder(@Body FormBody requestBody);

    /**
     * Each map entry becomes one url-encoded field of the POST that creates the order.
     */
    @MockHttp(enable = true, value = "memRightsGeneOrder.json")
    @FormUrlEncoded
    @POST("insurance/insuranceBase/baseAPI/memRightsGeneOrder.json")
    Flowable<TopResponse<OrderInfo>> generateOrder(@FieldMap Map<String, String> map);

    /**
     * A GET whose map entries become query parameters; unlike the two POSTs, its path has no
     * base-path prefix.
     */
    @MockHttp(enable = true, value = "calcPrice.json")
    @GET("calcPrice.json")
    Flowable<TopResponse<CalcPriceNew>> calcPrice(@QueryMap Map<String, String> map);

}
