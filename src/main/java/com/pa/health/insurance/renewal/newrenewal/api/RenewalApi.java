/*
 * Declares the Retrofit endpoints for policy renewal: checking insurants, loading renewal details,
 * pricing, creating the renewal order, and updating an insurant's social security flag. Every
 * method posts a form-encoded body and returns a Flowable of TopResponse, so nothing is sent until
 * the Flowable is subscribed, and the Retrofit instance needs an RxJava call adapter. Renewal
 * info, pricing and order creation each come in a plain and a Standard variant. The standard
 * calculate drops productId, discountType, insuranceCode and discountValue and returns
 * RenewalNewCalcPrice. The standard order adds originTotalPremium but drops outChannelOrderId.
 * List-like values such as insurants travel as one string that the caller serializes beforehand.
 */
package com.pa.health.insurance.renewal.newrenewal.api;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.insurance.bean.RenewalNewCalcPrice;
import com.pa.health.insurance.bean.StandardNewCalcPrice;
import com.pa.health.insurance.bean.StandardNewOrderInfo;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.insurance.bean.ValidateRenewalInsurantBean;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * <p>
 * 保险网络请求
 */
public interface RenewalApi {

    /**
     * 获取需要验证信息
     */
    @FormUrlEncoded
    @POST("insurance/insuranceRenew/baseAPI/validRenewalInsurantLackInfo.json")
    Flowable<TopResponse<ValidateRenewalInsurantBean>> validateRenewalInsurants(
            @Field("insurants") String insurants,
            @Field("insuranceCode") String insuranceCode,
            @Field("policyNo") String policyNo

    );
    /**
     * 获取需要验证信息
     */
    @FormUrlEncoded
    @POST("insurance/insuranceRenew/baseAPI/validateRenewalInsurantList.json")
    Flowable<TopResponse<InsurantInfoCheckBean>> validateRenewalInsurantList(
            @Field("insurants") String insurants,
            @Field("insuranceCode") String insuranceCode,
            @Field("policyNo") String policyNo

    );

    /**
     * 获取续保信息
     */
    @MockHttp(enable = false, value = "getRenewalInfo.json")
    @FormUrlEncoded
    @POST("insurance/insuranceRenew/baseAPI/getRenewalInfo.json")
    Flowable<TopResponse<StandardNewRenewalInfo>> getRenewalInfo(
            @Field("policyNo") String policyNo,
            @Field("policyId") String policyId
    );

    /**
     * 获取续保信息
     */
    @MockHttp(enable = false, value = "getRenewalInfo.json")
    @FormUrlEncoded
    @POST("insurance/insuranceRenew/baseAPI/getRenewalInfoStandard.json")
    Flowable<TopResponse<StandardNewRenewalInfo>> getRenewalInfoStandard(
            @Field("policyNo") String policyNo,
            @Field("policyId") String policyId
    );

    /**
     * 生成续保订单
     */
    @MockHttp(enable = false, value = "generateRenewalOrder.json")
    @FormUrlEncoded
    @POST("insurance/insuranceRenew/baseAPI/generateRenewalOrder.json")
    Flowable<TopResponse<StandardNewOrderInfo>> generateRenewalOrder(

            @Field("policyNo") String policyNo,
            @Field("policyId") String policyId,
            @Field("productId") String productId,
            @Field("discountType") int discountType,
            @Field("insuranceCode") String insuranceCode,
            @Field("renewPayMode") String renewPayMode,
            @Field("renewalNo") String renewalNo,
            @Field("isRenewalDiscount") int isRenewalDiscount,
            @Field("discountValue") String discountValue,
            @Field("outChannelOrderId") String outChannelOrderId,
            @Field("totalPremium") String totalPremium,
            @Field("insurants") String insurants,
            @Field("awakeInfo") String awakeInfo,
            @Field("autoRenewal") String autoRenewal,
            @Field("payChannel") String payChannel,
            @Field("payChannelId") String payChannelId,
            @Field("payMode") String payMode,
            @Field("insPlanName") String insPlanName,
            @Field("traceablePoint") String traceablePoint,
            @Field("residenceInfo") String residenceInfo,
            @Field("changeResidence") String changeResidence);

    @FormUrlEncoded
    @POST("insurance/insuranceBase/baseAPI/modifyInsurantSocialSecurity.json")
    Flowable<TopResponse<Object>> modifyInsurantSocialSecurity(
            @Field("insurantId") String insurantId,
            @Field("hasSocialSecurity") int hasSocialSecurity,
            @Field("relation") int relation);

    /**
     * 计算价格
     */
    @FormUrlEncoded
    @POST("insurance/insuranceRenew/baseAPI/renewalCalculate.json")
    Flowable<TopResponse<StandardNewCalcPrice>> renewalCalculate(

            @Field("policyNo") String policyNo,
            @Field("policyId") String policyId,
            @Field("productId") String productId,
            @Field("discountType") int discountType,
            @Field("insuranceCode") String insuranceCode,
            @Field("renewPayMode") String renewPayMode,
            @Field("renewalNo") String renewalNo,
            @Field("discountValue") String discountValue,
            @Field("insurants") String insurants,
            @Field("payMode") String payMode);

    /**
     * 计算价格 标准版
     */
    @MockHttp(enable = false, value = "renewalCalculateStandard.json")
    @FormUrlEncoded
    @POST("insurance/insuranceRenew/baseAPI/renewalCalculateStandard.json")
    Flowable<TopResponse<RenewalNewCalcPrice>> renewalCalculateStandard(

            @Field("policyNo") String policyNo,
            @Field("policyId") String policyId,
            @Field("renewPayMode") String renewPayMode,
            @Field("renewalNo") String renewalNo,
            @Field("insurants") String insurants,
            @Field("payMode") String payMode);

    /**
     * 生成标准版订单
     */
    @MockHttp(enable = false, value = "generateRenewalOrder.json")
    @FormUrlEncoded
    @POST("insurance/insuranceRenew/baseAPI/generateRenewalOrderStandard.json")
    Flowable<TopResponse<StandardNewOrderInfo>> generateRenewalOrderStandard(

            @Field("policyNo") String policyNo,
            @Field("policyId") String policyId,
            @Field("productId") String productId,
            @Field("discountType") int discountType,
            @Field("insuranceCode") String insuranceCode,
            @Field("renewPayMode") String renewPayMode,
            @Field("renewalNo") String renewalNo,
            @Field("isRenewalDiscount") int isRenewalDiscount,
            @Field("discountValue") String discountValue,
            @Field("totalPremium") String totalPremium,
            @Field("originTotalPremium") String originTotalPremium,
            @Field("insurants") String insurants,
            @Field("awakeInfo") String awakeInfo,
            @Field("autoRenewal") String autoRenewal,
            @Field("payChannel") String payChannel,
            @Field("payChannelId") String payChannelId,
            @Field("payMode") String payMode,
            @Field("insPlanName") String insPlanName,
            @Field("traceablePoint") String traceablePoint,
            @Field("residenceInfo") String residenceInfo,
            @Field("changeResidence") String changeResidence);

}
