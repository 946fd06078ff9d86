package com.pa.health.insurance.api;

import com.alibaba.fastjson.JSONObject;
import com.base.nethelper.mock.MockHttp;
import com.pa.health.insurance.bean.AutoValidData;
import com.pa.health.insurance.bean.AutoValidateH5Url;
import com.pa.health.insurance.bean.ChangeJdkTabInfo;
import com.pa.health.insurance.bean.EntNoldUrl;
import com.pa.health.insurance.bean.ForceReadPromptListBean;
import com.pa.health.insurance.bean.InformListBody;
import com.pa.health.insurance.bean.InsuranceCalcInfo;
import com.pa.health.insurance.bean.InsuranceDetailNewBean;
import com.pa.health.insurance.bean.InsuranceDutyMsg;
import com.pa.health.insurance.bean.InsuranceESignConstant;
import com.pa.health.insurance.bean.InsurancePayHistoryListBean;
import com.pa.health.insurance.bean.InsurancePlanNewBean;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.MaterialTypeBody;
import com.pa.health.insurance.bean.NetworkResponseBean;
import com.pa.health.insurance.bean.NotificationDetail;
import com.pa.health.insurance.bean.OnlineServiceResBean;
import com.pa.health.insurance.bean.OrderDetailInfo;
import com.pa.health.insurance.bean.RecognizeeInfoBody;
import com.pa.health.insurance.bean.RedPacketDetailInfo;
import com.pa.health.insurance.bean.RedPacketResultInfo;
import com.pa.health.insurance.bean.RenewRewardInfo;
import com.pa.health.insurance.bean.RenewalJumpToH5Bean;
import com.pa.health.insurance.bean.RenewalPolicyListBean;
import com.pa.health.insurance.bean.RenewalStayRemindResp;
import com.pa.health.insurance.bean.ShareContent;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.bean.StandardRenewalInfo;
import com.pa.health.insurance.bean.TakeRenewRewardInfo;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.pa.health.insurance.bean.VerifyNewUser;
import com.pa.health.insurance.bean.WechatPayAndSignInfo;
import com.pa.health.insurance.longinsurance.bean.CityResp;
import com.pa.health.insurance.longinsurance.bean.CountyResp;
import com.pa.health.insurance.longinsurance.bean.ProvinceResp;
import com.pa.health.insurance.productlist.bean.InsuranceListModel;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.pa.health.insurance.recognizee.bean.InsurantInfoList;
import com.pa.health.insurance.recognizee.bean.RecognizeeInfoResp;
import com.pa.health.insurance.recognizee.bean.RecognizeeVerifyInfoResp;
import com.pa.health.insurance.refund.bean.ApplyRefundResp;
import com.pa.health.insurance.refund.bean.CheckCertificateResp;
import com.pa.health.insurance.refund.bean.RefundDetailResp;
import com.pa.health.insurance.refund.bean.RefundDetentionResp;
import com.pa.health.insurance.refund.bean.SetRefundAccountCommitResp;
import com.pa.health.insurance.refund.bean.SetRefundAccountResp;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.bean.Photo;
import com.cylevo.bean.BankCardListBean;
import com.cylevo.bean.InitApplicantInfoResp;
import com.cylevo.bean.PaymentStatus;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 保险相关
 */
public interface InsuranceApi {

    /**
     * 根据保险条款ID 查询保险条款详情
     *
     * @param dutyIds 不分页查询 投保责任集合
     * @return 投保责任集合
     */
    @POST("insurance/insuranceBase/baseAPI/insuranceDutyMessage.json")
    @FormUrlEncoded
    Flowable<TopResponse<InsuranceDutyMsg>> getInsuranceDutyMessage(@Field("dutyId") String dutyIds);

    /**
     * 保险检测-新增被保人
     * 投保页列表（不分页）
     * <p>
     * 1. Null 标识接口异常
     * 2. List 为null 标识没有数据
     *
     * @return insurantName 被保人
     * insurantId 需要存储的key
     * relation   关系类型 0 本人 1配偶、2子女、3父母、4其他,5雇佣、6 祖父母/外祖父母、7 兄弟姐妹 8亲属 9监护人
     * insurantIdType  证件类型 0 身份证  1 港澳通行证 2 护照  3 台湾通行证 4回乡证 5外国人居留证
     * insurantNo 证件号码
     * insurantBirthday 出生日期
     * insurantBirthdayStr 出生日期 yyyy-MM-dd
     * insurantSex 性别 0 女 1男
     * hasSocialSecurity  对应单位是否交社保 是否有社保 目前只有上海地区有用 0:没,1:有
     * insurantPhone 手机号码
     * insurantPermanentResidence 是否上海户籍 1：有，0：无
     */
    @GET("insurance/insuranceServiceSub/baseAPI/insurantInfoList.json")
    Flowable<TopResponse<InsurantInfoList>> getInsurantInfoList();

    /**
     * 保险检测-新增被保人
     * 添加新的
     * <p>
     * API：
     * 1. Null 标识接口异常
     * 2. User 为null 不为null
     *
     * @param insurantName          被保人 	String
     * @param relation              关系类型	Integer     0 本人 1配偶、2子女、3父母、4其他,5雇佣、6 祖父母/外祖父母、7兄弟姐妹、8亲属、9监护人
     * @param insurantIdType        证件类型	Integer     0 身份证  1 港澳通行证 2 护照  3台湾通行证 4回乡证5外国人护照
     * @param insurantNo            证件号码	String
     * @param insurantBirthday      出生日期	long        yyyyMMdd传0取“证件号码对应”
     * @param insurantBirthdayStr   出生日期	String      yyyy-MM-dd 传“”(空字符串)取“证件号码对应”‘
     * @param insurantSex           性别	Integer     0 女 1 男
     * @param hasSocialSecurity     是否有社保	Integer     0:没有，1:有
     * @param insurantPhone         手机号码	String
     * @param insurantPermanentResidence String  是否上海户籍 1：有，0：无
     * @return 添加成功后 insurantId 需要存储的key
     */
    @POST("insurance/insuranceServiceSub/baseAPI/createInsurantInfo.json")
    @FormUrlEncoded
    Flowable<TopResponse<Insurant>> createInsurant(@Field("insurantName") String insurantName
            , @Field("relation") Integer relation
            , @Field("insurantIdType") Integer insurantIdType
            , @Field("insurantNo") String insurantNo
            , @Field("insurantBirthday") long insurantBirthday
            , @Field("insurantBirthdayStr") String insurantBirthdayStr
            , @Field("insurantSex") Integer insurantSex
            , @Field("hasSocialSecurity") Integer hasSocialSecurity
            , @Field("insurantPhone") String insurantPhone
            , @Field("insurantPermanentResidence") String insurantPermanentResidence);


    /**
     * 智心保-添加被保险人
     * <p>
     * API：
     * token 必传
     *
     * @param insurantName               被保人
     * @param relation                   关系类型
     * @param insurantIdType             证件类型
     * @param insurantNo                 证件号码
     * @param insurantBirthday           生日
     * @param insurantBirthdayStr        出生日期
     * @param insurantSex                性别
     * @param hasSocialSecurity          是否有社保
     * @param insurantPhone              手机号
     * @param insurantPermanentResidence 是否上海户籍
     * @param idCardIobsKey              身份证上传以后返回的key
     * @param taxType                    居民类型 0：中国大陆，非中国税收居民–1：中国大陆，中国税收居民–2：非中国大陆，中国税收居民-3
     * @param isAuth                     1：授权，0：不授，校验为授权时taxType必传
     * @return code 200 返回前端被保人的id
     */
    @POST("user/userBase/baseAPI/createInsurantInfo.json")
    @FormUrlEncoded
    Flowable<TopResponse<Insurant>> createUserInsurant(@Field("insurantName") String insurantName
            , @Field("relation") Integer relation
            , @Field("insurantIdType") Integer insurantIdType
            , @Field("insurantNo") String insurantNo
            , @Field("insurantBirthday") long insurantBirthday
            , @Field("insurantBirthdayStr") String insurantBirthdayStr
            , @Field("insurantSex") Integer insurantSex
            , @Field("hasSocialSecurity") Integer hasSocialSecurity
            , @Field("insurantPhone") String insurantPhone
            , @Field("insurantPermanentResidence") String insurantPermanentResidence
            , @Field("idCardIobsKey") String idCardIobsKey
            , @Field("taxType") String taxType
            , @Field("isAuth") String isAuth);


    /**
     * 老带新活动上报父子关系接口
     * <p>
     * API：
     * token 必传
     *
     * @param policyNo String  第一次续保成功上报当前保单号
     * @param policyId String  第一次续保成功上报当前保单id
     * @return code 200
     */
    @POST("getRenewRewardInfoNew.json")
    @FormUrlEncoded
    Flowable<TopResponse<RenewRewardInfo>> getRenewRewardInfo(@Field("policyNo") String policyNo, @Field("policyId") String policyId);

    /**
     * 获取续期停留页查询接口
     *
     * @param orderNo
     * @param policyNo
     * @return
     */
    @POST("insurance/insuranceRenew/baseAPI/renewalStayRemind.json")
    @FormUrlEncoded
    Flowable<TopResponse<RenewalStayRemindResp>> getRenewalStayRemind(@Field("policyNo") String policyNo, @Field("orderNo") String orderNo, @Field("pageFlag") int pageFlag);

    /**
     * 智心保-修改被保险人
     * <p>
     * API：
     * token 必传
     *
     * @param insurantName               被保人
     * @param insurantId                 被保人主键id
     * @param relation                   关系类型
     * @param insurantIdType             证件类型
     * @param insurantNo                 证件号码
     * @param insurantBirthday           生日
     * @param insurantBirthdayStr        出生日期
     * @param insurantSex                性别
     * @param hasSocialSecurity          是否有社保
     * @param insurantPhone              手机号
     * @param insurantPermanentResidence 是否上海户籍  1：有，0：无
     * @return code 200
     */
    @POST("insurance/insuranceServiceSub/baseAPI/updateInsurantInfo.json")
    @FormUrlEncoded
    Flowable<TopResponse<Insurant>> updateInsurant(@Field("insurantName") String insurantName
            , @Field("insurantId") String insurantId
            , @Field("relation") Integer relation
            , @Field("insurantIdType") Integer insurantIdType
            , @Field("insurantNo") String insurantNo
            , @Field("insurantBirthday") long insurantBirthday
            , @Field("insurantBirthdayStr") String insurantBirthdayStr
            , @Field("insurantSex") Integer insurantSex
            , @Field("hasSocialSecurity") Integer hasSocialSecurity
            , @Field("insurantPhone") String insurantPhone
            , @Field("insurantPermanentResidence") String insurantPermanentResidence);


    /**
     * 智心保-修改被保险人
     * <p>
     * API：
     * token 必传
     *
     * @param insurantName               被保人
     * @param insurantId                 被保人主键id
     * @param relation                   关系类型
     * @param insurantIdType             证件类型
     * @param insurantNo                 证件号码
     * @param insurantBirthday           生日
     * @param insurantBirthdayStr        出生日期
     * @param insurantSex                性别
     * @param hasSocialSecurity          是否有社保
     * @param insurantPhone              手机号
     * @param insurantPermanentResidence 是否上海户籍
     * @param idCardIobsKey              身份证上传以后返回的key
     * @param taxType                    居民类型 0：中国大陆，非中国税收居民–1：中国大陆，中国税收居民–2：非中国大陆，中国税收居民-3
     * @param RncryptUserId              加密被保人键
     * @param isAuth                     1：授权，0：不授
     * @return code 200
     */
    @POST("user/userBase/baseAPI/updateInsurantInfo.json")
    @FormUrlEncoded
    Flowable<TopResponse<Insurant>> updateUserInsurant(@Field("insurantName") String insurantName
            , @Field("insurantId") String insurantId
            , @Field("relation") Integer relation
            , @Field("insurantIdType") Integer insurantIdType
            , @Field("insurantNo") String insurantNo
            , @Field("insurantBirthday") long insurantBirthday
            , @Field("insurantBirthdayStr") String insurantBirthdayStr
            , @Field("insurantSex") Integer insurantSex
            , @Field("hasSocialSecurity") Integer hasSocialSecurity
            , @Field("insurantPhone") String insurantPhone
            , @Field("insurantPermanentResidence") String insurantPermanentResidence
            , @Field("idCardIobsKey") String idCardIobsKey
            , @Field("taxType") String taxType
            , @Field("insurantNoEncry") String RncryptUserId
            , @Field("isAuth") String isAuth);

    /**
     * 保险检测-查询保单或被保人列表
     * 如果 有保单 返回 保单 id policyId
     * 没有保单 返回 被保人id
     *
     * @param
     * @return policyId 保单id
     */
    @POST("policyInsurants.json")
    @FormUrlEncoded
    Flowable<TopResponse<RecognizeeInfoResp>> getPolicyInsurants(@Field("policyId") String policyId, @Field("policyNo") String policyNo, @Field("insuranceCode") String insuranceCode);

    /**
     * 保险检测-查询保单详情
     * * API：
     * *    token     必传
     *
     * @return 保单:policyId
     * 投保人:holderId
     * 被保人id:insurantId
     */
    @POST("policyDetail.json")
    @FormUrlEncoded
    Flowable<TopResponse<OrderDetailInfo>> getPolicyDetail(@Field("policyNo") String policyNo, @Field("policyId") String policyId, @Field("subPolicyNo") String subPolicyNo, @Field("orderNo") String orderNo);


    /**
     * 查询ORC认证是否超 可认证次数 【内】
     *
     * @param authName
     * @param idType
     * @param idCardNo
     * @param iobsKey
     * @param times
     * @return map 暂未使用 兼容多次认证 后期可能使用
     */
    @MockHttp(enable = true, value = "ocrAuthRecord.json")
    @POST("user/userBase/baseAPI/ocrAuthRecord.json")
    @FormUrlEncoded
    Flowable<TopResponse<Map>> checkOcrAuthRecord(@Field("authName") String authName
            , @Field("idType") String idType
            , @Field("idCardNo") String idCardNo
            , @Field("iobsKey") String iobsKey
            , @Field("times") String times);


    /**
     * 退保 - 提交申请
     *
     * @param orderNo
     * @param bankBindId
     * @param surrenderType
     * @param materialImageList
     * @param reasonType
     * @param reasonDesc
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/policySurrenderCommit.json")
    @FormUrlEncoded
    Flowable<TopResponse<String>> commitPolicySurrender(@Field("orderNo") String orderNo
            , @Field("bankBindId") String bankBindId
            , @Field("surrenderType") String surrenderType
            , @Field("materialImageList") String materialImageList
            , @Field("reasonType") String reasonType
            , @Field("reasonDesc") String reasonDesc);


    /**
     * 请求领取悦享金
     *
     * @param policyNo     保单号
     * @param policyId     保单ID
     * @param rewardTypeId 奖励类型
     * @param rewardId     奖励ID
     * @param awardLevel   奖励等级
     * @param amout        奖励金额
     * @param achievedDays 达成天数
     * @return 领取悦享金信息
     */
    @GET("takeRenewReward.json")
    Flowable<TopResponse<TakeRenewRewardInfo>> takeRenewReward(
            @Query("policyNo") String policyNo,
            @Query("policyId") String policyId,
            @Query("rewardTypeId") String rewardTypeId,
            @Query("rewardId") String rewardId,
            @Query("awardLevel") String awardLevel,
            @Query("amout") String amout,
            @Query("achievedDays") String achievedDays);


    /**
     * 退保 - 提交修改账户
     *
     * @param accountName 银行开户人
     * @param accountNo   银行卡号
     * @param bankCode    银行code
     * @param bankName    银行名
     * @param provinceCode
     * @param provinceName
     * @param cityCode
     * @param cityName
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/policySurrenderBankCommit.json")
    @FormUrlEncoded
    Flowable<TopResponse<SetRefundAccountCommitResp>> commitPolicySurrenderBank(@Field("accountName") String accountName
            , @Field("accountNo") String accountNo
            , @Field("bankCode") String bankCode
            , @Field("bankName") String bankName
            , @Field("provinceCode") String provinceCode
            , @Field("provinceName") String provinceName
            , @Field("cityCode") String cityCode
            , @Field("cityName") String cityName);


    /**
     * @param isHistoryAccount 是否历史信息更新 (1历史，0当前)
     * @param autoRenewSourceCode 渠道代码（ 01：移动端，02：PC端，03：代续保平台，04：OM， 05：客服，06：摇起群调联系人，07：保险计划书重组，08：外部导入）
     * @param colMode 扣款方式
     * @param policyId 保单ID
     * @param oldPolicyNo 保单号
     * @param bankAccountNo 银行卡号
     * @param bankCode 银行Code
     * @param bankName 银行卡名称
     * @param subBranchCode 支行Code
     * @param subBranchName 支行名称
     * @return
     */
    @POST("insurance/insuranceRenew/baseAPI/updateAutoRenewalAccount.json")
    @FormUrlEncoded
    @MockHttp(enable = true, value = "updateAutoRenewalAccount.json")
    Flowable<TopResponse<UpdateAutoRenewalCard>> updateAutoRenewalAccount(@Field("isHistoryAccount") String isHistoryAccount, @Field("autoRenewSourceCode") String autoRenewSourceCode
            , @Field("colMode") String colMode, @Field("policyId") String policyId, @Field("oldPolicyNo") String oldPolicyNo
            , @Field("bankAccountNo") String bankAccountNo, @Field("bankCode") String bankCode
            , @Field("bankName") String bankName, @Field("subBranchCode") String subBranchCode, @Field("subBranchName") String subBranchName);


    /**
     * 获取待续期保单列表
     * <p>
     * API：
     * token 必传
     * userId 必传
     */
    @POST("insurance/insuranceRenew/baseAPI/getRenewalPolicyList.json")
    Flowable<TopResponse<RenewalPolicyListBean>> getRenewalPolicyList(@Body RequestBody requestBody);

    /**
     * 投保相关
     * 智心保 初始化投保人信息
     * API：
     * token 必传
     * userId 必传
     *
     * @return applicantName     投保人名称
     * applicantNo       投保人证件号码
     * applicantType     投保人证件类型
     * applicantPhone    投保人手机号
     */
    @GET("insurance/insuranceBase/baseAPI/insurantPreInfo.json")
    Flowable<TopResponse<InitApplicantInfoResp>> getInsurantPreInfo();

    /**
     * 投保相关接口：支付成功 开通健康金
     *
     * @param insuranceId
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/openHealthCredit.json")
    @FormUrlEncoded
    Flowable<TopResponse<JSONObject>> openHealthCredit(@Field("insuranceId") String insuranceId);


    /**
     * 查询理赔金、医联体、警情提醒
     *
     * @param policyNo
     * @param policyId
     * @return
     */
    @POST("insurance/insuranceAward/baseAPI/aiDiseaseInfo.json")
    @FormUrlEncoded
    @MockHttp(value = "aiDiseaseInfo.json", enable = false)
    Flowable<TopResponse<RedPacketDetailInfo>> getAiDiseaseInfo(@Field("policyNo") String policyNo, @Field("policyId") String policyId);

    /**
     * 自动续保微信拉起支付
     *
     * @param totalMoney String  续保保费
     * @param orderNo    String  订单号
     * @param tradeType  int 支付方式
     * @return code 200
     */
    @POST("insurance/insuranceRenew/baseAPI/getSignAndPayInfoWX.json")
    @FormUrlEncoded
    @MockHttp(enable = true, value = "getSignAndPayInfoWX.json")
    Flowable<TopResponse<WechatPayAndSignInfo>> getSignAndPayInfoWx(@Field("orderNo") String orderNo, @Field("totalMoney") String totalMoney, @Field("tradeType") int tradeType);

    /**
     * 校验是否新建被保人
     *
     * @param insuranceId String  默认必填
     * @param planId      String  非默认传险种计划id
     * @param orderType   String  0：投保  1：续保
     * @return code 200 返回前端被需要填写被保人信息的职责  需要全部校验通过  才能初始化被保人和投保人
     */
    @POST("insurance/insuranceBase/baseAPI/getInsurantValidateInfo.json")
    @FormUrlEncoded
    Flowable<TopResponse<RecognizeeVerifyInfoResp>> getInsurantValidateInfo(@Field("insuranceId") String insuranceId, @Field("planId") String planId, @Field("orderType") String orderType);

    /**
     * 投保页计算保费
     *
     * @param insId                产品id
     * @param insPlanId            选择的保障计划    默认传“”
     * @param dutyIds              职责信息  格式{"dutyIds":[1,2]}
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/insuranceCalcElement.json")
    @FormUrlEncoded
    Flowable<TopResponse<InsuranceCalcInfo>> getInsuranceCalcElement(@Field("insId") String insId,
                                                                                 @Field("insPlanId") String insPlanId,
                                                                                 @Field("dutyIds") String dutyIds, @Field("activityChannelCode") String activityChannelCode);

    /**
     * 投保健康险询问并下单
     * *问询全部未通过则false，仅有问询全部通过时时才true   【success 字段】
     */
    @MockHttp(value = "getForceReadPrompt.json", enable = false)
    @POST("insurance/insuranceBase/baseAPI/getForceReadPrompt.json")
    @FormUrlEncoded
    Flowable<TopResponse<ForceReadPromptListBean>> getForceReadPrompt(@Field("insId") String insId,
                                                                                   @Field("insPlanId") String insPlanId, @Field("dutyIds") String dutyIds,
                                                                                   @Field("insurants") String insurants, @Field("payOrRenewal") String payOrRenewal
    );


    /**
     * 服务
     * 承保智能核脸H5地址获取接口(联系方式和人脸验证结果可能为null)
     *
     * @param insurantClientId String
     * @param policyNo         String
     * @param applySeq         String
     * @param firstFindDate    String
     * @param certNo           String
     * @param phone            String
     * @return
     */
    @POST("insurance/insuranceService/baseAPI/autoValidate.json")
    @FormUrlEncoded
    Flowable<TopResponse<AutoValidateH5Url>> autoValidate(@Field("insurantClientId") String insurantClientId, @Field("policyNo") String policyNo, @Field("applySeq") String applySeq, @Field("firstFindDate") String firstFindDate, @Field("certNo") String certNo, @Field("phone") String phone);

    /**
     * 视频播放通过状态
     *
     * @param type       判断是否知情告知
     * @param eventType
     * @param id
     * @param preId      保单号policyNo
     * @param videoFrom  视频充满控件
     * @param insId      投保申请申请序号
     * @param opFrom     投保申请申请序号
     * @return
     */
    @POST("/mapi/state/content.json")
    @FormUrlEncoded
    Flowable<TopResponse<NetworkResponseBean>> getStateContent(@Field("type") String type,
                                                                           @Field("eventType") String eventType,
                                                                           @Field("id") String id,
                                                                           @Field("preId") String preId,
                                                                           @Field("videoFrom") String videoFrom,
                                                                           @Field("insId") String insId,
                                                                           @Field("opFrom") String opFrom);

    @POST("insurance/insuranceService/baseAPI/autoValidateSignUpload.json")
    @FormUrlEncoded
    Flowable<TopResponse<Photo>> uploadAutoValidateSign(@Field("policyNo") String policyNo, @Field("applySeq") String applySeq, @Field("holderSignKey") String holderSignKey, @Field("holderPdfKey") String holderPdfKey, @Field("holderEncData") String holderEncData,
                                                                     @Field("insurantSignKey") String insurantSignKey, @Field("InsurantPdfKey") String InsurantPdfKey, @Field("InsurantEncData") String InsurantEncData);

    /**
     * 判断是否新用户（被保人）
     * <p>
     * API：
     *
     * @return code 200
     */
    @POST("user/userBase/baseAPI/verifyNewUser.json")
    Flowable<TopResponse<VerifyNewUser>> verifyNewUser(@Body RequestBody requestBody);

    /**
     * 获取投保后 保科单页 分享的内容
     *
     * @param insuranceId
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/insuranceDetailShareInfo.json")
    @FormUrlEncoded
    Flowable<TopResponse<ShareContent>> getInsuranceDetailShareInfo(@Field("insuranceId") String insuranceId);


    /**
     * 查询保单奖励 【内】
     *
     * @param policyNo
     * @param policyId
     * @return
     */
    @MockHttp(value = "getRedMoney.json", enable = false)
    @POST("insurance/insuranceAward/baseAPI/getRedMoney.json")
    @FormUrlEncoded
    Flowable<TopResponse<RedPacketResultInfo>> getRedMoney(@Field("policyNo") String policyNo
            , @Field("policyId") String policyId);


    /*
    保险检测-新增被保人
    被保人 validateRenewalInsurantList
    * <p>
    * API：
    *
    *    @param List<String> insurant (InsurantListBody)
    * @return \
    *  banContinueOrder   是否可以续保 1:可以 0：不可以
    * describe        说明   图文富文本
    * issuerCode      公司码
    * productCode     产品码（HZEBIK_5）
    * productId       产品id
    * */
    @POST("insurance/insuranceRenew/baseAPI/validateRenewalInsurantList.json")
    @FormUrlEncoded
    Flowable<TopResponse<InsurantInfoCheckBean>> validateRenewalInsurantList(@Field("policyNo") String policyNo, @Field("insurants") String insurants, @Field("insuranceCode") String insuranceCode);


    /**
     * 获取产品计划
     *
     * @param insuranceId
     * @param insPlanId
     * @param dutyIds
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/insurancePlan.json")
    @FormUrlEncoded
    Flowable<TopResponse<InsurancePlanNewBean>> getInsurancePlan(@Field("insuranceId") String insuranceId,
                                                                             @Field("insPlanId") String insPlanId,
                                                                             @Field("dutyIds") String dutyIds, @Field("activityChannelCode") String activityChannelCode);

    /**
     * 补充材料
     *
     * @param applySeq
     * @param imageId
     * @param remark
     * @param policyNo
     * @return
     */
    @POST("insurance/insuranceService/baseAPI/materialCommit.json")
    @FormUrlEncoded
    Flowable<TopResponse<AutoValidData>> commitMaterial(@Field("applySeq") String applySeq, @Field("imageId") String imageId, @Field("remark") String remark, @Field("policyNo") String policyNo, @Field("isBack") String isBack, @Field("isAdd") String isAdd);

    /**
     * ================================================== 划线
     * 获取扣款卡银行卡基本信息
     *
     * @param policyId
     * @return
     */
    @POST("insurance/insuranceRenew/baseAPI/getAutoRenewalAccount.json")
    @FormUrlEncoded
    @MockHttp(enable = true, value = "getAutoRenewalAccount.json")
    Flowable<TopResponse<BankCardListBean>> getAutoRenewalAccount(@Field("policyId") String policyId);


    /**
     * 福利页
     *
     * @param policyNo
     * @param policyId
     * @return
     */
    @POST("insurance/insuranceAward/baseAPI/changeJdkTab.json")
    @FormUrlEncoded
    @MockHttp(value = "changeJdkTab.json", enable = false)
    Flowable<TopResponse<ChangeJdkTabInfo>> changeJdkTab(@Field("policyNo") String policyNo, @Field("policyId") String policyId);

    /**
     * The request path is spelled "getAutovalidateESignConstant" with a lower-case v, unlike the
     * method name. Only the path string decides the URL, so renaming the method is harmless but
     * changing the path is not. It takes the same policyNo and applySeq pair as
     * uploadAutoValidateSign, plus addValidate; a null addValidate is dropped from the form rather
     * than sent empty.
     */
    @POST("insurance/insuranceService/baseAPI/getAutovalidateESignConstant.json")
    @FormUrlEncoded
    Flowable<TopResponse<InsuranceESignConstant>> getAutoValidateESignConstant(@Field("policyNo") String policyNo, @Field("applySeq") String applySeq, @Field("addValidate") String addValidate);

    /**
     * 退保 - 重新提交申请
     *
     * @param orderNo
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/policySurrenderReCommit.json")
    @FormUrlEncoded
    Flowable<TopResponse<String>> recommitPolicySurrender(@Field("orderNo") String orderNo, @Field("surrenderNo") String surrenderNo
            , @Field("bankBindId") String bankBindId, @Field("historyId") String historyId);

    /**
     * 保险风控警情补充材料提交接口
     *
     * @param materials 必传  String、Long、String 补充的材料信息，json格式的字符串，每一个文件代表一个实体对象（材料图片id、关联id和材料图片类型id），示例如下：
     * { "materials":[{"imageIds":"54365346,54365346","policyId": "124436234","returnTypCode":"201","remark": "测试信息.png"},{"imageIds":"54365346,54365346","policyId":"124436534", "returnTypCode":"201", "remark": "222222.png"},{"imageIds":"54365346,54365346","policyId":"124438234","returnTypCode": "201","remark": "测试信息.png"}]}
     */
    @POST("insurance/insuranceBase/baseAPI/policeCheckCommitMaterial.json")
    @FormUrlEncoded
    Flowable<TopResponse<String>> commitPoliceCheckMaterial(@Field("materials") String materials);

    @POST("insurance/insuranceAward/baseAPI/delCoupon.json")
    @FormUrlEncoded
    @MockHttp(value = "delCoupon.json", enable = false)
    Flowable<TopResponse<ChangeJdkTabInfo>> deleteCoupon(@Field("policyNo") String policyNo, @Field("policyId") String policyId);

    /**
     * 分享有礼投保单页
     * code：200 正常
     * code:6209   分享有礼活动已经暂停
     * code:6210    活动不存在
     *
     * @param blackBoxType
     * @param blackBox
     * @param insId
     * @return
     */
    @POST("newActivity/shareInsDetailPage.json")
    @FormUrlEncoded
    Flowable<TopResponse<JSONObject>> getShareInsDetailPage(@Field("blackBoxType") String blackBoxType, @Field("blackBox") String blackBox, @Field("insId") String insId);

    /**
     * @param insuranceId String  默认必填
     * @param planId      String  非默认传险种计划id
     * @param orderType   String  0：投保  1：续保
     * @param insurants   List<InsurantRelationBean> relation  0 本人 1配偶、2子女、3父母、4其他,5雇佣、6 祖父母/外祖父母、7兄弟姐妹、8亲属、9监护人
     * @return
     */
    @POST("user/userBase/baseAPI/insurantInfoCheckByRelation.json")
    @FormUrlEncoded
    Flowable<TopResponse<InsurantInfoCheckBean>> checkInsurantInfoByRelation(@Field("insuranceId") String insuranceId,
                                                                                         @Field("planId") String planId,
                                                                                         @Field("orderType") String
                                                                                                 orderType, @Field("insurants") String insurants);

    /**
     * 获取省份和城市
     *
     * @param isSell 0：不联网卖，1：联网卖
     * @return
     */
    @POST("user/userBase/baseAPI/province.json")
    @FormUrlEncoded
    Flowable<TopResponse<ProvinceResp>> getProvinces(@Field("isSell") String isSell);

    /**
     * 获取团会续保页面弹窗
     *
     * @param policyNo
     * @param policyId
     * @return
     */
    @POST("getGroupRenewalPolicyInfoStandard.json")
    @FormUrlEncoded
    Flowable<TopResponse<StandardGroupRenewalInfo>> getGroupRenewalPolicyInfoStandard(@Field("policyNo") String policyNo, @Field("policyId") String policyId);

    /**
     * 获取理赔材料
     *
     * @param applySeq
     * @param policyNo
     * @param isAddFile 1.追加材料0首次提交
     * @param isBack    1.状态回退
     * @return
     */
    @POST("insurance/insuranceService/baseAPI/getmaterialType.json")
    @FormUrlEncoded
    Flowable<TopResponse<MaterialTypeBody>> getMaterialType(@Field("applySeq") String applySeq, @Field("policyNo") String policyNo, @Field("isAddFile") String isAddFile, @Field("isBack") String isBack);

    /**
     * 获取城市和区
     *
     * @param cityCode 城市code
     * @return
     */
    @POST("user/userBase/baseAPI/county.json")
    @FormUrlEncoded
    Flowable<TopResponse<CountyResp>> getCounties(@Field("cityCode") String cityCode);

    /**
     * 获取续期页面信息
     *
     * @param policyNo
     * @param policyId
     * @return
     */
    @POST("getRenewalPolicyInfoStandard.json")
    @FormUrlEncoded
    Flowable<TopResponse<StandardRenewalInfo>> getRenewalPolicyInfoStandard(@Field("policyNo") String policyNo, @Field("policyId") String policyId);

    /**
     * 理赔确认跟材料传编码 ：001 285 237
     *
     * @param applySeq  申请序号（呼叫进件方法返回 必传）
     * @param imageId   被保人id
     * @param policyNo  保单号（呼叫进件方法返回 必传）
     * @param isAgree   确认（暂时必传值，两个地方共用一个接口 空传空 是否同意 0不同 1同意 ）
     * @return
     */
    @POST("insurance/insuranceService/baseAPI/signCommit.json")
    @FormUrlEncoded
    Flowable<TopResponse<AutoValidData>> commitSign(@Field("applySeq") String applySeq, @Field("imageId") String imageId, @Field("policyNo") String policyNo, @Field("isAgree") String isAgree);


    /**
     * 上传头像 iobsKey
     *
     * @param iobsKey
     * @return
     */
    @POST("user/userBase/baseAPI/uploadUserPhotoImg.json")
    @FormUrlEncoded
    Flowable<TopResponse<JSONObject>> uploadUserPhotoImg(@Field("iobsKey") String iobsKey);

    /**
     * 续保页面跳转H5
     *
     * @param policyNo
     * @param policyId
     * @return
     */
    @POST("insurance/insuranceRenew/baseAPI/renewalJumpToH5.json")
    @FormUrlEncoded
    Flowable<TopResponse<RenewalJumpToH5Bean>> getRenewalJumpToH5(@Field("policyNo") String policyNo, @Field("policyId") String policyId);

    /**
     * 退保判断用户能否退保
     *
     * @param orderNo
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/policySurrenderStay.json")
    @FormUrlEncoded
    Flowable<TopResponse<RefundDetentionResp>> getPolicySurrenderStay(@Field("orderNo") String orderNo);

    /**
     * 缴费历史保单详情中  获取相关保单信息
     *
     * @param policyNo 保单号
     * @param orderNo  订单号 （为空则按照保单号查询）
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/queryPaymentHistory.json")
    @FormUrlEncoded
    @MockHttp(enable = false, value = "mock/queryPaymentHistory.json")
    Flowable<TopResponse<InsurancePayHistoryListBean>> queryPaymentHistory(@Field("policyNo") String policyNo, @Field("orderNo") String orderNo);

    /**
     * 退保提交申请
     *
     * @param orderNo
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/policySurrenderApply.json")
    @FormUrlEncoded
    Flowable<TopResponse<ApplyRefundResp>> applyPolicySurrender(@Field("orderNo") String orderNo);

    /**
     * 保险详情页
     *
     * @param insuranceId 保险ID
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/insuranceDetail.json")
    @FormUrlEncoded
    Flowable<TopResponse<InsuranceDetailNewBean>> getInsuranceDetail(@Field("insuranceId") String insuranceId, @Field("activityChannelCode") String activityChannelCode);

    /**
     * 退保提交银行
     *
     * @param orderNo
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/policySurrenderBank.json")
    @FormUrlEncoded
    Flowable<TopResponse<SetRefundAccountResp>> getPolicySurrenderBank(@Field("orderNo") String orderNo);

    /**
     * 获取城市/区
     *
     * @param cityCode 获取城市 为null 获取城市，不为null 返回（区）
     * @return
     */
    @POST("user/userBase/baseAPI/city.json")
    @FormUrlEncoded
    Flowable<TopResponse<CityResp>> getCities(@Field("isSell") String isSell, @Field("provinceCode") String cityCode);

    /**
     * 退保详情页获取信息
     *
     * @param orderNo
     * @return
     */
    @POST("insurance/insuranceBase/baseAPI/policySurrenderDetail.json")
    @FormUrlEncoded
    Flowable<TopResponse<RefundDetailResp>> getPolicySurrenderDetail(@Field("orderNo") String orderNo);

    /**
     * 理赔详情告知通知
     *
     * @param policyNo String     保单号
     * @param policyId String     保单id
     * @return
     */
    @POST("insurance/insuranceService/baseAPI/notificationList.json")
    @FormUrlEncoded
    Flowable<TopResponse<InformListBody>> getNotificationList(@Field("policyNo") String policyNo, @Field("policyId") String policyId);


    /**
     * 微信支付后判断订单状态
     *
     * @param orderNo String     须订单号
     * @return 支付状态
     */
    @POST("updatePaymentStatus.json")
    @FormUrlEncoded
    Flowable<TopResponse<PaymentStatus>> updatePaymentStatus(@Field("orderNo") String orderNo);

    /**
     * 理赔确认信息
     *
     * @param applySeq String     申请序号（呼叫进件方法返回 必传）
     * @param policyNo String     保单号（呼叫进件方法返回 必传）
     * @return
     */
    @POST("insurance/insuranceService/baseAPI/messageConfirm.json")
    @FormUrlEncoded
    Flowable<TopResponse<RecognizeeInfoBody>> confirmMessage(@Field("policyNo") String policyNo, @Field("applySeq") String applySeq);


    /**
     * 获取被保人即关联人信息
     * API：
     * insurantId 必传
     *
     * @return isAuth 授权状态 （状态为1时，需查询居民类型）NullpointException
     * taxType 1：中国大陆，居民-1;  0：中国大陆，非居民-1;   2：非中国大陆，居民-2。
     * IdCardIobsKey 返回图片key
     * RncryptUserId 被保人键
     */
    @GET("user/userBase/baseAPI/insurantInfo.json")
    Flowable<TopResponse<Insurant>> getUserInsurant(@Query("insurantId") String insurantId);


    /**
     * 补充告知回传
     *
     * @param policyNo String  保单号
     * @param applySeq String  申请序号
     * @return NullpointException
     */
    @POST("insurance/insuranceService/baseAPI/autoValidateCommit.json")
    @FormUrlEncoded
    Flowable<TopResponse<AutoValidData>> commitAutoValidate(@Field("applySeq") String applySeq, @Field("policyNo") String policyNo);

    /**
     * 服务
     * 获取被保人信息
     *
     * @param insurantId String  被保人id
     * @return code 200   NullpointException
     */
    @GET("insurance/insuranceServiceSub/baseAPI/insurantInfo.json")
    Flowable<TopResponse<Insurant>> getInsurantInfo(@Query("insurantId") String insurantId);

    /**
     * 理赔详情告知通知
     *
     * @param applySeq String     申请序号（呼叫进件方法返回 必传）
     * @param policyNo String     保单号（呼叫进件方法返回 必传）
     * @return
     */
    @POST("insurance/insuranceService/baseAPI/notificationDetail.json")
    @FormUrlEncoded
    Flowable<TopResponse<NotificationDetail>> getNotificationDetail(@Field("applySeq") String applySeq, @Field("policyNo") String policyNo);

    /**
     * 删除被保险人
     * * API：
     * *    token     必传
     *
     * @return MessageEvent
     */
    @POST("insurance/insuranceServiceSub/baseAPI/removeInsurantInfo.json")
    @FormUrlEncoded
    Flowable<TopResponse<String>> removeInsurant(@Field("insurantId") String insurantId);

    /**
     * 获取检验报告的银行名称和编码
     *  @param policyNo  String 保单号
     * @param applySeq 理赔申请序号
     * @return code 200  EntNoldUrl NullpointException
     */
    @POST("insurance/insuranceService/baseAPI/getEntNold.json")
    @FormUrlEncoded
    Flowable<TopResponse<EntNoldUrl>> getEntNold(@Field("policyNo") String policyNo, @Field("applySeq") String applySeq);


    /**
     * 删除被保险人
     * * API：
     * *    token     必传
     *
     * @return MessageEvent
     */
    @POST("removeInsurantInfo.json")
    @FormUrlEncoded
    Flowable<TopResponse<String>> removeInsurantAtRoot(@Field("insurantId") String insurantId);

    /**
     * 理赔详情补充告知通知:删除理赔申请
     *
     * @param applySeq String     申请序号（呼叫进件方法返回 必传）
     * @param policyNo String     保单号（呼叫进件方法返回 必传）
     * @return code 200
     */
    @POST("insurance/insuranceService/baseAPI/delSurrendAccept.json")
    @FormUrlEncoded
    Flowable<TopResponse<String>> deleteSurrendAccept(@Field("applySeq") String applySeq, @Field("policyNo") String policyNo);


    /**
     * 根据保险号获取在线服务
     *
     * @param insId
     * @return
     */
    @POST("data-clue/datacore-api/appoint-item-config/getByInsId")
    @FormUrlEncoded
    Flowable<TopResponse<OnlineServiceResBean>> getOnlineServiceByInsId(@Field("insId") String insId);

    /**
     * 获取电子保单
     *
     * @param policyId  保单号、、
     * @param sceneCode 01 移动端
     */
    @POST("insurance/insuranceService/baseAPI/checkCertificate.json")
    @FormUrlEncoded
    Flowable<TopResponse<CheckCertificateResp>> checkCertificate(@Field("policyId") String policyId, @Field("sceneCode") String sceneCode);

    /**
     * 根据主分类保险id获取该分类所有的二级分类及保险列表
     * @param mainClassifyCode 主分类code
     * @return
     */
    @MockHttp(enable = false, value = "test.json")
    @POST("insurance/insurancePurchase/baseAPI/insuranceLists.json")
    @FormUrlEncoded
    Flowable<TopResponse<InsuranceListModel>> getInsuranceLists(@Field("mainClassifyCode") String mainClassifyCode);
}
