/*
 * Declares the credit-score, reward and club-joining endpoints as Retrofit POST calls. Each call
 * returns an RxJava Flowable of a TopResponse that wraps a bean type. Most calls send form-encoded
 * fields named by @Field, while queryInsuredNameList and getCreditHistoryHeader take a RequestBody
 * built by the caller. The methods share no state, and each Flowable sends its request only when
 * it is subscribed. Every method except riskReport and the two club joins also names a JSON file
 * through @MockHttp.
 */
package com.health.api;

import com.alibaba.fastjson.JSONObject;
import com.base.nethelper.mock.MockHttp;
import com.health.bean.CreditAwardDetailBean;
import com.health.bean.CreditDetailsHeadBean;
import com.health.bean.CreditDetailsInsuredNameBean;
import com.health.bean.CreditDetailsPrivilegeBean;
import com.health.bean.CreditHistoryOutBean;
import com.health.bean.LotteryResultBean;
import com.health.bean.OpenCreditBean;
import com.health.bean.SportAwardBean;
import com.health.bean.UserCreditRecordBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CreditApi {

    /**
     * 查询信用分记录
     */
    @MockHttp(enable = true, value = "queryUserCreditRecordByPage.json")
    @FormUrlEncoded
    @POST("health/credit/record/queryUserCreditRecordByPage.json")
    Flowable<TopResponse<UserCreditRecordBean>> queryUserCreditRecordPage(
            @Field("pageNo") int page, @Field("pageSize") int pageSize, @Field("type") int type,
            @Field("filterDateStr") String filterDateStr);


    /**
     * 获取信用分首页头部数据
     */
    @MockHttp(enable = true, value = "myHealthCredit.json")
    @FormUrlEncoded
    @POST("health/credit/totalCreditData/userNewCreditHomeDataHeader.json")
    Flowable<TopResponse<CreditDetailsHeadBean>> getCreditHomeHeader(@Field("dataSourceStr") String sourceStr);

    /**
     * 完成任务详情领取奖励
     */
    @MockHttp(enable = true, value = "putLottery.json")
    @FormUrlEncoded
    @POST("health/credit/rights/finishUserDetailTask.json")
    Flowable<TopResponse<LotteryResultBean>> finishDetailTask(@Field("taskDetailRightsCode") String codeNum,
            @Field("blackBoxType") String blackType);

    /**
     * 风险上报接口
     */
    @FormUrlEncoded
    @POST("appShield/risk/riskReport.json")
    Flowable<TopResponse<JSONObject>> riskReport(@Field("blackBoxType") String blackBoxType,
            @Field("scenarioId") String scenarioId, @Field("txParameter") String txParameter);

    /**
     * 获取保单详情中的积分奖励明细
     */
    @MockHttp(enable = true, value = "creditAwardDetail.json")
    @FormUrlEncoded
    @POST("health/credit/totalCreditData/healthCreditRewardDetailData")
    Flowable<TopResponse<CreditAwardDetailBean>> getCreditAwardDetail(@Field("policyNo") String policyNo,
            @Field("regionCode") String regionCode, @Field("insuranceCode") String insuranceCode,
            @Field("firstRegionCode") String firstRegionCode);

    @MockHttp(enable = true, value = "assurance.json")
    @POST("health/credit/totalCreditData/queryInsuredNameList.json")
    Flowable<TopResponse<CreditDetailsInsuredNameBean>> queryInsuredNameList(@Body RequestBody body);

    /***
     * 首页优惠等级行动状态查询
     */
    @MockHttp(enable = true, value = "userRightsHomeData.json")
    @FormUrlEncoded
    @POST("health/credit/rights/userRightsHomeData.json")
    Flowable<TopResponse<CreditDetailsPrivilegeBean>> getUserRightsHomeData(@Field("blackBoxType") String blackBoxType);

    /***
     * 查询该保单下运动积分兑换详情
     */
    @MockHttp(enable = true, value = "sportAward.json")
    @FormUrlEncoded
    @POST("health/credit/totalCreditData/healthCreditSportRewardsDetail.json")
    Flowable<TopResponse<SportAwardBean>> getSportAward(@Field("policyNo") String keyNo,
            @Field("regionCode") String regionCode);

    /**
     * Sends openChannel, height and weight as strings, so any number formatting is left to the
     * caller. For example, a height of "170" is sent as the pair height=170 in the form body.
     */
    @FormUrlEncoded
    @POST("helloRun/club/home/joinHelloRunClubV20.json")
    Flowable<TopResponse<OpenCreditBean>> joinHelloRunClub(@Field("openChannel") String channelId,
                                                      @Field("height") String height,
                                                      @Field("weight") String weight,
                                                      @Field("blackBoxType") String blackBoxType);

    /**
     * Like queryInsuredNameList, this method sends a whole RequestBody and maps the reply to
     * TopResponse<CreditHistoryOutBean>. Whoever builds that body sets the fields it carries.
     */
    @MockHttp(enable = true, value = "healthCreditHistory.json")
    @POST("health/credit/record/getUserCreditRecordHeader.json")
    Flowable<TopResponse<CreditHistoryOutBean >> getCreditHistoryHeader(@Body RequestBody body);

    /**
     * Shares the OpenCreditBean reply type with joinHelloRunClub but posts to a different path. It
     * sends only openChannel and blackBoxType, with no height or weight.
     */
    @FormUrlEncoded
    @POST("helloRun/club/home/joinHRCV20.json")
    Flowable<TopResponse<OpenCreditBean>> joinHelloRunClubByChannel(@Field("openChannel") String openChannel,
                                                               @Field("blackBoxType") String blackBoxType);
}
