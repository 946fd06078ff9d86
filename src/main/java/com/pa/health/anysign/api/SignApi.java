/*
 * Retrofit interface for the two form-encoded e-signature POST calls. One fetches the signing
 * configuration as an AnySign; the other uploads the signature ciphertext together with its claim
 * and key values. Both return a Flowable of TopResponse.
 */
package com.pa.health.anysign.api;

import com.pa.health.anysign.AnySign;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Desc： 电子签名
 */
public interface SignApi {

    /**
     * Called by SignModelImpl.fetchSignConfig, which always sends addValidate as "1".
     */
    @FormUrlEncoded
    @POST("getESignConstant")
    Flowable<TopResponse<AnySign>> fetchSignConstant(@Field("claimsType") String claimsType, @Field("customerName") String customerName, @Field("addValidate") String addValidate);

    /**
     * Called by SignModelImpl.uploadSignImage with addValidate fixed at "1". The body is read as a
     * plain Object.
     */
    @FormUrlEncoded
    @POST("claimsImageSignUpload")
    Flowable<TopResponse<Object>> uploadSignImage(@Field("claimApplyId") String claimApplyId, @Field("signKey") String signKey, @Field("pdfKey") String pdfKey, @Field("encData") String encData, @Field("customerNo") String customerNo, @Field("signType") String signType, @Field("addValidate") String addValidate);

}
