/*
 * Declares the Retrofit endpoints for claims records, receipt accounts, image upload types, bank
 * and pay-method lists, product recommendations and wallet data. Each method POSTs to a path
 * relative to the client's base URL and returns an RxJava Flowable of TopResponse wrapping the
 * typed payload. Methods marked FormUrlEncoded send their Field or FieldMap arguments as a
 * urlencoded form body. The others send a RequestBody that the caller builds, with its media type
 * already set. No request goes out until the returned Flowable is subscribed, and each new
 * subscription sends the request again.
 */
package com.pa.health.insurance.claims.model.api;

import com.pa.health.insurance.claims.model.entity.AccountCommitResponse;
import com.pa.health.insurance.claims.model.entity.AccountInfoResponse;
import com.pa.health.insurance.claims.model.entity.ApplyPageInfoResponse;
import com.pa.health.insurance.claims.model.entity.BankProvince;
import com.pa.health.insurance.claims.model.entity.CheckPolicyResponse;
import com.pa.health.insurance.claims.model.entity.ClaimListResponse;
import com.pa.health.insurance.claims.model.entity.ClaimsCommonResponse;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.bean.PayMethodBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClaimsApi {
    /**
     * Int arguments are form-encoded as decimal text, so pageNo 2 goes out as pageNo=2.
     */
    @FormUrlEncoded
    @POST("claims/reimburse/reimburseRecordList")
    Flowable<TopResponse<ClaimListResponse>> getRecordList(@Field("type") int type, @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("claims/reimburse/reimburseImageUploadType")
    Flowable<TopResponse<ClaimsImageTypeList>> getExpenseImageUploadType(@Field("applyId") String applyId);

    @FormUrlEncoded
    @POST("claims/claim/receiptMethodInfo")
    Flowable<TopResponse<AccountInfoResponse>> getReceiptMethodInfo(@Field("city") String city, @Field("claimsApplyId") String claimsApplyId);

    /**
     * All three values are sent as strings, and Retrofit leaves a null Field argument out of the
     * form entirely.
     */
    @FormUrlEncoded
    @POST("insurance/insurancePayment/baseAPI/getWalletUrl.json")
    Flowable<TopResponse<HealthQbUrlInfo>> getWalletUrl(@Field("entranceType") String entranceType, @Field("blockBox") String blockBox, @Field("nativeCallBack") String nativeCallBack);

    @FormUrlEncoded
    @POST("claims/reimburse/reimburseApply")
    Flowable<TopResponse<ClaimsCommonResponse>> submitApply(@Field("customerNo") String customerNo, @Field("invoiceDate") String invoiceDate, @Field("phone") String phone, @Field("email") String email, @Field("applyType") String applyType);

    /**
     * FieldMap sends each map entry as its own form field, and Retrofit throws when the map, a key
     * or a value is null.
     */
    @FormUrlEncoded
    @POST("claimsAccount.json")
    Flowable<TopResponse<AccountCommitResponse>> submitClaimsAccount(@FieldMap Map<String, String> params);

    /**
     * There is no form encoding here: the RequestBody is sent as built, so the caller sets its
     * media type and content.
     */
    @POST("claims/reimburse/checkHealthPolicy")
    Flowable<TopResponse<CheckPolicyResponse>> checkHealthPolicy(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("claims/reimburse/reimburseRecordDetail")
    Flowable<TopResponse<ClaimDetailInfo>> getRecordDetail(@Field("docuNo") String docuNo);

    /**
     * Returns the same payload type as getExpenseImageUploadType, but it is keyed by claimsApplyId
     * and claimsType instead of applyId.
     */
    @FormUrlEncoded
    @POST("claimsImageUploadType.json")
    Flowable<TopResponse<ClaimsImageTypeList>> getClaimsImageUploadType(@Field("claimsApplyId") String claimsApplyId, @Field("claimsType") String claimsType);

    @POST("claims/reimburse/applyTypePageInfo")
    Flowable<TopResponse<ApplyPageInfoResponse>> getApplyTypePageInfo(@Body RequestBody body);

    @FormUrlEncoded
    @POST("claimsProductsRecommendList")
    Flowable<TopResponse<ProductsRecommendVos>> getRecommendProducts(@Field("recommendType") String recommendType, @Field("docuNo") String docuNo);

    @POST("claimsBankProvince.json")
    Flowable<TopResponse<BankProvince>> getBankProvince(@Body RequestBody body);

    @POST("claimsPayMethod.json")
    Flowable<TopResponse<PayMethodBean>> getPayMethod(@Body RequestBody body);

    @POST("insurance/insurancePayment/baseAPI/queryUserAccountInfo.json")
    Flowable<TopResponse<HealthQbOpenInfo>> queryUserAccountInfo(@Body RequestBody body);
}
