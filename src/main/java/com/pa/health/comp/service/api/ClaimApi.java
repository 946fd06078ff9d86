/*
 * Declares the Retrofit HTTP endpoints behind the claims screens: claim applications, records,
 * progress, images and appeals, payee banks and accounts, repayments and debts, wallet entry,
 * hospitals and patient cards, and product recommendations. Retrofit builds the implementation.
 * Each method resolves its relative path against the client's base URL and sends the request when
 * the returned Flowable is subscribed, emitting the server's TopResponse envelope around the typed
 * bean. Arguments travel in one of three ways chosen by annotation: form fields, a RequestBody the
 * caller builds, or GET query parameters. The interface holds no state, so calls are independent
 * of one another.
 */
package com.pa.health.comp.service.api;

import com.pa.health.comp.service.bean.BankList;
import com.pa.health.insurance.claims.model.entity.BankProvince;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.bean.ClaimHomePageInfo;
import com.pa.health.comp.service.bean.ClaimListModel;
import com.pa.health.comp.service.bean.ClaimServiceAppeal;
import com.pa.health.comp.service.bean.ClaimServiceAppealSuccessInfo;
import com.pa.health.comp.service.bean.ClaimStatement;
import com.pa.health.comp.service.bean.ClaimTypeList;
import com.pa.health.comp.service.bean.ClaimsAccountBean;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.ClaimsImageList;
import com.pa.health.comp.service.bean.ClaimsPictureGuide;
import com.pa.health.comp.service.bean.ClaimsProgressList;
import com.pa.health.comp.service.bean.ClaimsVisitingHospitalBean;
import com.pa.health.comp.service.bean.CommonMessageBean;
import com.pa.health.comp.service.bean.CurrencyListResp;
import com.pa.health.comp.service.bean.DirectPayValidateInfo;
import com.pa.health.comp.service.bean.InsuranceGuideBean;
import com.pa.health.comp.service.bean.PreClaimsArrearsInfo;
import com.pa.health.comp.service.bean.ProductRecommend;
import com.pa.health.comp.service.bean.RepayPdfInfo;
import com.pa.health.comp.service.bean.RepayRecordListBean;
import com.pa.health.comp.service.bean.RepaymentInfo;
import com.pa.health.comp.service.bean.VisitingCardWrapper;
import com.pa.health.lib.common.bean.ClaimDialogContent;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.IdentityInfo;
import com.pa.health.lib.common.bean.PreAuthorizePolicyList;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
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
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are sent exactly as written, and some end in .json while others do not, so a new endpoint
 * must copy the server path character for character.
 */
public interface ClaimApi {


    /**
     * @param orderId 订单号
     */
    @FormUrlEncoded
    @POST("claims/claim/getCurrencyList.json")
    Flowable<TopResponse<CurrencyListResp>> getCurrencyList(@Field("claimsApplyId") String orderId);

    /**
     * @desc 理赔加急
     */
    @FormUrlEncoded
    @POST("claimCaseUrgent.json")
    Flowable<TopResponse<CommonMessageBean>> urgentClaimCase(@Field("docuNo") String orderNo, @Field
            ("status") String status);


    /**
     * @desc 获取银行列表
     */
    @FormUrlEncoded
    @POST("claimsBankList.json")
    Flowable<TopResponse<BankList>> getBankList(@Field("bankName") String bankName, @Field("bankType") String bankType,
                                           @Field("currencyCode") String type);

    /**
     * @param type
     * @desc 赔案记录列表
     */
    @FormUrlEncoded
    @POST("claimsRecordList.json")
    Flowable<TopResponse<ClaimListModel>> getClaimRecordList(@Field("pageNo") String pageNo, @Field("type") String type,
                                                        @Field("city") String city, @Field("appVersion") String appVersion);

    /**
     * @param params
     * @desc 收款人账户
     */
    @FormUrlEncoded
    @POST("claimsAccount.json")
    Flowable<TopResponse<ClaimsAccountBean>> getClaimsAccount(@FieldMap Map<String, String> params);


    /**
     * @desc 银行所在省份
     */
    @POST("claimsBankProvince.json")
    Flowable<TopResponse<BankProvince>> getBankProvince(@Body RequestBody params);

    /**
     * @param claimsApplyId
     * @desc 理赔影像列表
     */
    @FormUrlEncoded
    @POST("queryClaimsImage.json")
    Flowable<TopResponse<ClaimsImageList>> getClaimsImages(@Field("claimsApplyId") String claimsApplyId);

    /**
     * 产品推荐
     *
     * @return
     */
    @FormUrlEncoded
    @POST("operationSupport/operationPosition")
    Flowable<TopResponse<ProductRecommend>> getProductRecommend(@Field("position") String position, @Field("positionConfigId") String positionConfigId);

    /**
     * 启动理赔接口
     */
    @FormUrlEncoded
    @POST("prestreLossStatement.json")
    Flowable<TopResponse<ClaimStatement>> getPreLossStatement(@Field("claimsType") String claimsType,
                                                         @Field("isPreLoss") String isPreLoss, @Field("city") String city);

    /**
     * Sent as a GET, so the four values go in the query string, and Retrofit leaves out any
     * parameter passed as null; for example, a null pageSize sends only memberCardNo, customerNo
     * and pageNo.
     */
    @GET("waitRepays.json")
    Flowable<TopResponse<RepaymentInfo>> getWaitRepays(@Query("memberCardNo") String memberCardNo, @Query("customerNo") String customerNo
            , @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("claimsApply.json")
    Flowable<TopResponse<ClaimCommonInfo>> getClaimsApply(@FieldMap Map<String, String> applyBody);

    /**
     * The caller serialises this body itself, so the content type and encoding come from the
     * RequestBody passed in, not from this interface.
     */
    @POST("queryRelativeCustomerInfo.json")
    Flowable<TopResponse<RelativeCustomerInfo>> getRelativeCustomerInfo(@Body RequestBody info);

    /**
     * 赔案进度
     */
    @FormUrlEncoded
    @POST("getClaimsStatusMapSpeed.json")
    Flowable<TopResponse<ClaimsProgressList>> getClaimsProgress(@Field("claimsApplyId") String claimsApplyId);

    /**
     * Posts the document number under the key docuNo. getRepayRecords below sends the same two
     * keys to a sibling path, so the debt and repayment lists are queried with identical
     * arguments.
     */
    @FormUrlEncoded
    @POST("claims/claim/debtRecords.json")
    Flowable<TopResponse<PreClaimsArrearsInfo>> getDebtRecords(@Field("docuNo") String docuNo, @Field("serviceTypeValue") String serviceTypeValue);

    /**
     * Returns the wallet page address. All three flags are forwarded as plain strings, and a null
     * one is dropped from the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("insurance/insurancePayment/baseAPI/getWalletUrl.json")
    Flowable<TopResponse<HealthQbUrlInfo>> getWalletUrl(@Field("entranceType") String entranceType, @Field("blockBox") String blockBox, @Field("nativeCallBack") String nativeCallBack);


    /**
     * Account lookup takes a caller-built body, unlike getWalletUrl, which posts form fields under
     * the same path prefix.
     */
    @POST("insurance/insurancePayment/baseAPI/queryUserAccountInfo.json")
    Flowable<TopResponse<HealthQbOpenInfo>> getUserAccountInfo(@Body RequestBody requestBody);


    /**
     * Posts only the document number and answers with the generic message bean, the same wrapper
     * that urgentClaimCase returns.
     */
    @FormUrlEncoded
    @POST("getClaimsNoticeUrl.json")
    Flowable<TopResponse<CommonMessageBean>> getClaimsNoticeUrl(@Field("docuNo") String docuNo);


    @FormUrlEncoded
    @POST("claims/claim/repayRecords.json")
    Flowable<TopResponse<RepayRecordListBean>> getRepayRecords(@Field("docuNo") String docuNo, @Field("serviceTypeValue") String serviceTypeValue);

    @FormUrlEncoded
    @POST("claims/getClaimsApplyType.json")
    Flowable<TopResponse<ClaimTypeList>> getClaimsApplyTypes(@Field("customerNo") String customerNo, @Field("entryDate") String entryDate,
                                                        @Field("claimsType") String payPlatform);


    /**
     * Both identity endpoints share the claims/claim/ prefix but differ in body style: this one
     * takes a prepared RequestBody, while checkIdentityInfo posts a single city field.
     */
    @POST("claims/claim/identificationReminder.json")
    Flowable<TopResponse<ClaimDialogContent>> getIdentificationReminder(@Body RequestBody params);

    @FormUrlEncoded
    @POST("claims/claim/checkIdentityInfo.json")
    Flowable<TopResponse<IdentityInfo>> checkIdentityInfo(@Field("city") String city);

    /**
     * As in getClaimsApplyTypes, the payPlatform argument is posted as claimsType, here alongside
     * the claim application id.
     */
    @FormUrlEncoded
    @POST("claimsImageUploadType.json")
    Flowable<TopResponse<ClaimsImageTypeList>> getImageUploadTypes(@Field("claimsApplyId") String claimsApplyId,
                                                              @Field("claimsType") String payPlatform);


    /**
     * Form keys are case-sensitive. This endpoint and cancelClaim post docuno in lower case, while
     * getDebtRecords and getClaimsNoticeUrl post docuNo, so each key must be kept exactly as
     * written.
     */
    @FormUrlEncoded
    @POST("claimsRecordDetail.json")
    Flowable<TopResponse<ClaimDetailInfo>> getClaimRecordDetail(@Field("docuno") String docuno,
                                                           @Field("claimsApplyId") String claimsApplyId,
                                                           @Field("city") String city);
    @POST("claimsPayMethod.json")
    Flowable<TopResponse<PayMethodBean>> getPayMethods(@Body RequestBody params);

    /**
     * The argument named pageNo is posted under the key page, unlike getClaimRecordList, which
     * posts pageNo.
     */
    @FormUrlEncoded
    @POST("medical/medicalproduct/mProduct/searchPatientCardList.json")
    Flowable<TopResponse<VisitingCardWrapper>> searchPatientCards(@Field("page") String pageNo);

    /**
     * Cancels by both identifiers, docuno and claimsApplyId, and returns the same ClaimCommonInfo
     * bean as getClaimsApply.
     */
    @FormUrlEncoded
    @POST("cancelClaims.json")
    Flowable<TopResponse<ClaimCommonInfo>> cancelClaim(@Field("docuno") String docuno, @Field("claimsApplyId") String applyId);

    /**
     * Posts the image id together with the city and the claim application id; the response reuses
     * ClaimCommonInfo rather than a dedicated bean.
     */
    @FormUrlEncoded
    @POST("claims/claim/jkbInfoAndAuthImage.json")
    Flowable<TopResponse<ClaimCommonInfo>> getJkbInfoAndAuthImage(@Field("imageId") String imageId, @Field("city") String city, @Field("claimsApplyId") String claimsApplyId);

    /**
     * The hospital list filters are carried inside the caller's RequestBody; nothing here inspects
     * them.
     */
    @POST("medical/medicalproduct/mProduct/getHospitalInfoList.json")
    Flowable<TopResponse<ClaimsVisitingHospitalBean>> getHospitalInfoList(@Body RequestBody pedicuredBean);


    /**
     * 理赔界面广告获取
     *
     * @return
     */
    @FormUrlEncoded
    @POST("getClaimsCommonAdvertList.json")
    Flowable<TopResponse<ClaimsCommonAdvertList>> getCommonAdvertList(@Field("advertType") String advertType);


    /**
     * 客户赔案主页信息
     *
     * @return
     */

    @FormUrlEncoded
    @POST("claims/claimsHomePage.json")
    Flowable<TopResponse<ClaimHomePageInfo>> getClaimsHomePage(@Field("city") String city, @Field("advertType") String advertType);

    /**
     * 校验保单直付权益
     *
     * @param policyNo
     * @return
     */
    @FormUrlEncoded
    @POST("medicalappoint/mAppoint/validateDirectPayAuth")
    Flowable<TopResponse<DirectPayValidateInfo>> validateDirectPayAuth(@Field("partPolicyNo") String partPolicyNo, @Field("customerNo") String customerNo,
                                                                  @Field("policyNo") String policyNo);

    /**
     * 获取退还通知书
     */
    @GET("repaysNotice.json")
    Flowable<TopResponse<RepayPdfInfo>> getRepayNotice(@Query("docuno") String docuno);


    /**
     * 保险产品推荐
     *
     * @return
     */

    @FormUrlEncoded
    @POST("claimsProductsRecommendList.json")
    Flowable<TopResponse<ProductsRecommendVos>> getProductsRecommendList(@Field("recommendType") String recommendType, @Field("docuNo") String docuNo);


    /**
     * 提交申诉
     */
    @FormUrlEncoded
    @POST("claimsAppeal.json")
    Flowable<TopResponse<ClaimServiceAppealSuccessInfo>> submitClaimAppeal(@Field("docuno") String docuno,
                                                                      @Field("claimsApplyId") String claimsApplyId,
                                                                      @Field("imageIdList") String imageidList);

    /**
     * 图片指引列表
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("claimsPictureGuide")
    Flowable<TopResponse<ClaimsPictureGuide>> getPictureGuide(@Field("typeCode") String type);

    /**
     * 获取预授权列表
     *
     * @return
     */
    @GET("queryPreAuthorizePolicyList.json")
    Flowable<TopResponse<PreAuthorizePolicyList>> getPreAuthorizePolicyList(@Query("doctorType") String doctorType, @Query("appVersion") String appVersion);


    /**
     * 获取理赔状态下面的信息
     *
     * @param claimsApplyId
     * @param city
     */
    @FormUrlEncoded
    @POST("claims/claim/receiptMethodInfo.json")
    Flowable<TopResponse<ClaimCommonInfo>> getReceiptMethodInfo(@Field("city") String city, @Field("claimsApplyId") String claimsApplyId);


    /**
     * 保险产品推荐接口
     */

    @FormUrlEncoded
    @POST("productRecommendConfig")
    Flowable<TopResponse<InsuranceGuideBean>> getInsuranceGuide(@Field("docuNo") String docuNo,
                                                           @Field("recommendType") String recommendType);

    /**
     * One of the GET endpoints: docuno and claimsApplyId travel as query parameters. The matching
     * submission, submitClaimAppeal, posts the same two ids plus an image id list as form fields.
     */
    @GET("claimsAppealImage.json")
    Flowable<TopResponse<ClaimServiceAppeal>> getClaimAppealImage(@Query("docuno") String docuno, @Query("claimsApplyId") String applyId);

}
