/*
 * Declares the HTTP endpoints behind the auto-renewal model as Retrofit methods, each returning a
 * Flowable of TopResponse. Three of them post form-encoded fields, whose names are fixed by the
 * @Field annotations; the renewal-account update sends its second argument under the field name
 * colMode. The user-account query instead posts whatever RequestBody the caller supplies.
 */
package com.pa.health.insurance.autorenewal.autohealth.api;

import com.pa.health.insurance.bean.DialogMsg;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AutoRenewalHealthApi {

    /**
     * The paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this interface.
     */
    @FormUrlEncoded
    @POST("insurance/insuranceRenew/baseAPI/updateAutoRenewalInfoForHeathpurse.json")
    Flowable<TopResponse<DialogMsg>> updateAutoRenewalInfoForHeathpurse(@Field("policyId") String policyId, @Field("operationType")
            String operationType, @Field("customerAccountId") String customerAccountId);
    /**
     * 获取健康钱包的URL
     */
    @FormUrlEncoded
    @POST("insurance/insurancePayment/baseAPI/getWalletUrl.json")
    Flowable<TopResponse<HealthQbUrlInfo>> getWalletUrl(@Field("entranceType") String entranceType, @Field("blockBox") String blockBox);


    @POST("insurance/insurancePayment/baseAPI/queryUserAccountInfo.json")
    Flowable<TopResponse<HealthQbOpenInfo>> queryUserAccountInfo(@Body RequestBody body);

    /**
     * 通过健康钱包绑卡的结果信息保存到保单
     */
    @FormUrlEncoded
    @POST("insurance/insuranceRenew/baseAPI/updateAutoRenewalAccount.json")
    Flowable<TopResponse<UpdateAutoRenewalCard>> updateAutoRenewalAccount(@Field("autoRenewSourceCode") String autoRenewSourceCode, @Field("colMode") String colMode, @Field("policyId") String policyId, @Field("customerAccountId") String customerAccountId);

}
