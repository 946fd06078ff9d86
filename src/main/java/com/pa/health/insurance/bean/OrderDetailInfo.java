/*
 * Carries the data for one insurance policy's detail view: identifiers, holder and insured
 * details, coverage dates and amounts, payment and renewal settings, and many integer or string
 * switches and links that decide which entries and pages are offered. The class holds state only:
 * each field is read and written through a getter and setter that return or assign it unchanged,
 * with no validation, defaults or cross-field checks. Nested types describe header images, share
 * data and buttons. Public int constants give the values that flag fields are compared against,
 * and the class itself never reads them.
 */
package com.pa.health.insurance.bean;

import com.pa.health.insurance.traceback.TraceableSwitch;
import com.cylevo.bean.AutoRenewalOpen;

import java.io.Serializable;
import java.util.List;

/**
 * Instances are mutable and have no synchronization. Java serialization of an instance works only
 * if every non-null object it references, including list implementations and their elements, is
 * itself serializable; a field holding a non-serializable object makes writeObject throw
 * NotSerializableException.
 */
public class OrderDetailInfo implements Serializable {
    /**
     * Fixed version for Java serialization. Changing it makes streams written under the old value
     * fail to deserialize with InvalidClassException, while keeping it lets compatible field
     * additions still read old data.
     */
    private static final long serialVersionUID = -2818530664367652481L;
    /**
     * 保单续保权限
     */
    public static final int HAVE_RENEWAL_PERMISSION = 1;
    /**
     * 保单理赔权限
     */
    public static final int HAVE_CLAIM_PERMISSION = 1;
    /**
     * 保单问医生权限
     */
    public static final int HAVE_DOCTOR_PERMISSION = 1;
    /**
     * 保单电子保单权限
     */
    public static final int HAVE_EPOLICY = 1;
    /**
     * All four HAVE_ constants above equal 1, as does FLAG_IS_YES, so they are interchangeable at
     * runtime. The yes/no pair uses 1 and 2, so an int field left at its default 0 matches neither
     * and reads as unset rather than as no.
     */
    public static final int FLAG_IS_YES = 1;
    public static final int FLAG_IS_NO = 2;
    /**
     * 续保入口标识 爱健保:1 或者 E生保 2
     **/
    public static final int FLAG_RENEWAL_EJIABAO = 1;
    /**
     * With FLAG_RENEWAL_EJIABAO above and the value 3 below, these give the 1, 2 and 3 codes
     * described for renewalPermissionType. That field accepts any int, so whoever reads it has to
     * handle an unknown code.
     */
    public static final int FLAG_RENEWAL_ESHENGBAO = 2;
    //康爱维士
    public static final int FLAG_RENEWAL_KANGAIWEISHI = 3;
    //集团保单
    public static final int FLAG_IS_GROUP_APP = 1;
    /**
     * FLAG_OFFLINE_ORDER equals 2, the same value as FLAG_IS_NO and FLAG_RENEWAL_ESHENGBAO, and
     * FLAG_IS_GROUP_APP equals 1 like the other yes flags. A raw number is therefore meaningful
     * only together with the field it was read from.
     */
    public static final int FLAG_OFFLINE_ORDER = 2;
    /**
     * 是否显示APP主动还款
     */
    private String showInitiativePayment;
    /**
     * APP主动还款链接
     */
    private String appInitiativePaymentUrl;

    /**
     * Like showInitiativePayment above, this is a String, so per the payMode notes below callers
     * compare it with "0" or "1" as text. Null means the value was never sent, and it matches
     * neither.
     */
    private String showAutoPayment;

    public String getShowInitiativePayment() {
        return showInitiativePayment;
    }

    public void setShowInitiativePayment(String showInitiativePayment) {
        this.showInitiativePayment = showInitiativePayment;
    }

    public String getAppInitiativePaymentUrl() {
        return appInitiativePaymentUrl;
    }

    public void setAppInitiativePaymentUrl(String appInitiativePaymentUrl) {
        this.appInitiativePaymentUrl = appInitiativePaymentUrl;
    }

    public String getShowAutoPayment() {
        return showAutoPayment;
    }

    public void setShowAutoPayment(String showAutoPayment) {
        this.showAutoPayment = showAutoPayment;
    }

    /**
     * "payModeDesc": "银行自动转账付费", // 付款方式文案 只在自动续保展示此文案
     */
    private String payModeDesc;

    private String autoPayTips;

    /**
     * "payMode": "1", // 付款方式：1：自动续保
     * "payModeClick": "1", // 付款方式是否可以点击 仅仅只在payMode是1的时候生效: 0不可点击，1可点击
     * "showAutoPayment": "0", // 自动续保开关一直都展示否展示 0隐藏 1显示
     * "showInitiativePayment": "0",  // 主动续保开关是否展示  0隐藏 1显示
     * "appInitiativePaymentUrl": "连接", // 主动续保链接
     */
    private String payMode;

    /**
     * Only matters when payMode is "1", per the notes above. The class does not enforce that, so
     * read payMode first and ignore this value otherwise.
     */
    private String payModeClick;

    /**
     * Stays 0 when not set, which under the getter's rule counts as not opened, the same as any
     * value other than 1.
     */
    private int specialMedicineApply;

    /**
     * 特药申请  1为开通 其它的都是不开通
     *
     * @return
     */
    public int getSpecialMedicineApply() {
        return specialMedicineApply;
    }

    public void setSpecialMedicineApply(int specialMedicineApply) {
        this.specialMedicineApply = specialMedicineApply;
    }

    /**
     * 展示地域配置
     */
    private String regionCode;


    /**
     * 自动续保新流程相关字段
     */
    private List<AutoRenewalOpen> renewTiecardTypeVOList;
    /**
     * The yearly and monthly lists are independent and both start null rather than empty, so a
     * reader must check for null before iterating either one.
     */
    private List<AutoRenewalOpen> renewTiecardTypeVOListForMonth;
    /**
     * Null until set; its shape comes from AutoRenewalOpen, not from this class.
     */
    private AutoRenewalOpen.PromptMsg promptMsg;

    /**
     * 是否隐藏保险人
     */
    private int isShowInsurant;
    /**
     * 是否新的续保接口：1是 2:否
     */
    private int isNewRenewal;
    /**
     * "ePolicyUrl": 电子保单地址
     * "showEPolicy": 1, //电子保单写死权限：1-标识有权限
     */
    private int showEPolicy;
    /**
     * The accessors are spelled getePolicyUrl and setePolicyUrl. Renaming them to the
     * getEPolicyUrl style can change the property name that bean-based JSON mappers such as
     * Jackson derive, so clients expecting ePolicyUrl would no longer find it.
     */
    private String ePolicyUrl;
    //险种id
    private String insuranceId;
    //保单id
    private String policyId;
    //险种名称
    private String insuranceName;
    //投保人手机号
    private String holderPhone;
    //投保人证件号
    private String holderNo;
    //投保人姓名
    private String holderName;
    //本期保障日期
    private String insuredDuration;
    /**
     * startDate and endDate are kept as unparsed Strings in whatever format the producer used.
     * Nothing here checks that the start precedes the end, or that either agrees with
     * insuredDuration.
     */
    private String startDate;
    private String endDate;
    //保单号
    private String policyNo;
    //子保单号
    private String subPolicyNo;
    //订单号
    private String orderNo;
    //支付日期
    private String payedDate;
    //险种简介
    private String introduction;
    //下单时间
    private String createdTime;
    //本期保险种类(为可查看的责任列表ids)
    private String supportCaseId;
    //"supportCaseName": "潜在可保病种"
    private String supportCaseName;
    //被保人数组
    private List<Insurant> insurant;
    //本期保费
    private double price;
    //年度保额
    private Double limit;
    /**
     * A primitive double, while limit above is a boxed Double. A missing annual limit stays null,
     * but a missing current limit reads as 0.0 and looks the same as a real zero.
     */
    private double currentLimit;//本期保额字段 目前的保额
    //险种tab类型:1保费垫付 2在保保险 3试用保险
    private Integer type;
    // 保单详情可查看订单其它类型：7（E生保秒赔,新加） 8(小神算，新加)
    // 属性新增启动及其他说明消息：1续保入口，2在保权益，3普通背景图
    private Integer orderType;
    /**
     * As the note above greenChannelHospital states, 1 grants this entry, and the default 0 leaves
     * it closed.
     */
    private int renewalRewardPermission;
    /**
     * HAVE_RENEWAL_PERMISSION is the value 1 to compare this with; when the field is never set it
     * stays 0.
     */
    private int renewalPermission;
    /**
     * HAVE_DOCTOR_PERMISSION on this line and HAVE_CLAIM_PERMISSION on the next are the matching
     * granted values, both 1, and an unset field stays 0.
     */
    private int doctorPermission; //问医生开关权限：1-标识有权限
    private int claimsPermission;  //理赔开关权限：1-标识有权限
    /**
     * The getter documents 1 as opened and anything else as not opened, so the default 0 means
     * closed.
     */
    private int aiDiseasePermission;//智能问诊
    /**
     * This link and the appointment link below are stored without checks and stay null when not
     * sent. Nothing here clears them when doctorPermission is off.
     */
    private String entranceToDoctorPawjzsUrl; //在线问诊跳转h5 链接
    private String myAppointListPawjzsUrl;//预约记录跳转h5 链接
    /**
     * Only 1 counts as a fund policy, so the default 0 already reads as not a fund; isApplicant
     * below follows the same rule.
     */
    private int isFundPol;//是否为基金 1是基金，其他否。
    private int isApplicant;//是客户的身份 1是，其他否
    /**
     * FLAG_IS_GROUP_APP is the matching constant for the value 1, and the default 0 means not a
     * group product.
     */
    private int isGroupApp;//是否为集团产品  0 否 1 是
    private int isFamily;//是否为两全保单，0 非两全 1 两全
    /**
     * A single id even though insurant holds a list; nothing here links it to a particular list
     * entry.
     */
    private String insurantClientId;//被保人ID
    private int vitalityPermission;//汇健康入口 0 非开放 1 开放
    /**
     * Each entry is an ActiveImgUrl that holds its own images list. Reaching one image therefore
     * goes through two lists, and either level may be null.
     */
    private List<ActiveImgUrl> operationSupportConfigs;//运营头图
    /**
     * The expected codes match the FLAG_RENEWAL_ constants 1, 2 and 3, but the setter accepts any
     * int.
     */
    private int renewalPermissionType;//保单详情续保入口类型：1-爱健保、2-E生保，3-康爱微士
    /**
     * Stored independently of renewalPermissionType; nothing here selects the URL from that code.
     */
    private String renewalH5Url;
    private List<InsuranceDutyDisplayBean> insuranceDutyList;
    /**
     * medicalService and sportGiftNewService use 0 for none and 1 for present, so the int default
     * already reads as none.
     */
    private int medicalService;//"medicalService":1,//是否有医疗服务 0:无 1:有
    private int sportGiftNewService;//"sportGiftNewService":1,//是否有运动礼包 0:无 1:有
    /**
     * Kept even when sportGiftNewService is 0, so readers check the flag first.
     */
    private String sportGiftNewUrl;//"sportGiftNewUrl":"",//运动礼包跳转地址
    /**
     * A String, while the notes above healthPurseEarnUrl show it as a bare number 1 or 2, so
     * readers compare it with the text "1" or "2".
     */
    private String colMode;//到款方式
    /**
     * The default 0 means the card benefit is hidden, so only an explicit 1 leads to
     * medicalCardUrl below.
     */
    private int showMedicalCard;//是否展示医健卡权益 0 否 1 是
    private String medicalCardUrl;//医健卡权益H5页面url


    //医疗服务电子合同提示语及是否展示
    private String medicalServiceEContractTip;
    /**
     * Set separately from the tip text above. Nothing clears the tip when this flag hides it, so
     * readers check the flag before showing the text.
     */
    private int showMedicalServiceEContract;



    /**
     * 保单附加值转移
     * greenChannelHospital： 住院绿色通道开关 1-有权限
     * greenChannelOutpatient：门诊绿色通道开关 1-有权限
     * renewalRewardPermission：续保有礼开关 1-有权限
     * secondOutpatient：二次诊疗开关 1-有权限
     */
    private int greenChannelHospital;
    /**
     * Like greenChannelHospital, 1 grants this entry per the note above, and the default 0 leaves
     * it closed.
     */
    private int greenChannelOutpatient;
    /**
     * Follows the same rule as the two fields above: 1 grants it and 0 leaves it closed.
     */
    private int secondOutpatient;

    /**
     * 理保单的类型，对应页面的展示布局；
     * 1，保单没续保展示；
     * 2，保单续保展示；
     * 3，急救险/录单位跟的不展示权益，显示免责条款,权益文案变更提前展示给用户
     */
    private int policyDisplayType;
    /**
     * Null until set, so readers must check for null before querying the switch object.
     */
    private TraceableSwitch traceableSwitch;
    //保单照片
    private String policyProofUrl;

    private String topHint;
    //是否支持小黄卡续保：1-开通、2不开通
    private int autoRenewStatus;
    //小黄卡续保跳转H5地址(ax.renewUrl)
    private String autoRenewUrl;
    //是否可以添加爱健康
    private int showAutoRenew;
    //分享详情
    private ShareInfoData nodesShareInfoData;

    /**
     * "colMode": 1, //到款方式 1-健康分账 2-信用卡到款
     * "healthPurseEarnUrl" : "http://", // 健康钱包跳转地址
     * "healthPurseEarnBannerUrl": "http://", // 健康钱包banner 跳转地址
     */
    private String healthPurseEarnUrl;
    /**
     * Separate from healthPurseEarnUrl above; either one may be null independently of the other.
     */
    private String healthPurseEarnBannerUrl;

    /**
     * 员工批量接口的权限
     * employeeRenewalPermission  (1 标识权限  其他没有权限 )
     * employeeRenewalUrl  (h5 批量续保地址)
     */
    private int employeeRenewalPermission;
    /**
     * Pairs with employeeRenewalPermission above, where only 1 grants access. The URL is stored
     * whether or not that flag is set.
     */
    private String employeeRenewalUrl;

    /**
     * orderServicePermission : 服务页面显示/隐藏  "1" 展示， 非"1"  隐藏
     */
    private int orderServicePermission;

    /**
     * Returns null until setNodesShareInfoData, declared further down, has been called.
     */
    public ShareInfoData getNodesShareInfoData() {
        return nodesShareInfoData;
    }

    private String insuranceCode;//文件编号

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public int getPolicyDisplayType() {
        return policyDisplayType;
    }

    public void setPolicyDisplayType(int policyDisplayType) {
        this.policyDisplayType = policyDisplayType;
    }

    public TraceableSwitch getTraceableSwitch() {
        return traceableSwitch;
    }

    public void setTraceableSwitch(TraceableSwitch traceableSwitch) {
        this.traceableSwitch = traceableSwitch;
    }

    public String getPayModeDesc() {
        return payModeDesc;
    }

    public void setPayModeDesc(String payModeDesc) {
        this.payModeDesc = payModeDesc;
    }

    /**
     * 1 开通
     * 其它 没有开通
     */
    public int getIsNewRenewal() {
        return isNewRenewal;
    }

    public void setIsNewRenewal(int isNewRenewal) {
        this.isNewRenewal = isNewRenewal;
    }


    /**
     * AI问诊1开通 其它不开通
     *
     * @return
     */
    public int getAiDiseasePermission() {
        return aiDiseasePermission;
    }

    public void setAiDiseasePermission(int aiDiseasePermission) {
        this.aiDiseasePermission = aiDiseasePermission;
    }


    /**
     * "orderServicePermission" 服务页面显示/隐藏 "1" 展示， 非1 隐藏
     *
     * @return
     */
    public int getOrderServicePermission() {
        return orderServicePermission;
    }

    public void setOrderServicePermission(int orderServicePermission) {
        this.orderServicePermission = orderServicePermission;
    }

    public List<ActiveImgUrl> getOperationSupportConfigs() {
        return operationSupportConfigs;
    }

    public void setOperationSupportConfigs(List<ActiveImgUrl> operationSupportConfigs) {
        this.operationSupportConfigs = operationSupportConfigs;
    }

    /**
     * Reads insurantName, which is declared just below. It is separate from the insurant list and
     * from insurantClientId, and setting one does not update the others.
     */
    public String getInsurantName() {
        return insurantName;
    }

    public void setInsurantName(String insurantName) {
        this.insurantName = insurantName;
    }

    private String insurantName;

    public String getAutoRenewUrl() {
        return autoRenewUrl;
    }

    public void setAutoRenewUrl(String autoRenewUrl) {
        this.autoRenewUrl = autoRenewUrl;
    }

    public int getShowAutoRenew() {
        return showAutoRenew;
    }

    public void setShowAutoRenew(int showAutoRenew) {
        this.showAutoRenew = showAutoRenew;
    }

    public int getAutoRenewStatus() {
        return autoRenewStatus;
    }

    public void setAutoRenewStatus(int autoRenewStatus) {
        this.autoRenewStatus = autoRenewStatus;
    }

    public String getTopHint() {
        return topHint;
    }

    public void setTopHint(String topHint) {
        this.topHint = topHint;
    }

    public int getIsShowInsurant() {
        return isShowInsurant;
    }

    public void setIsShowInsurant(int isShowInsurant) {
        this.isShowInsurant = isShowInsurant;
    }

    public int getShowEPolicy() {
        return showEPolicy;
    }

    public void setShowEPolicy(int showEPolicy) {
        this.showEPolicy = showEPolicy;
    }

    public String getePolicyUrl() {
        return ePolicyUrl;
    }

    public void setePolicyUrl(String ePolicyUrl) {
        this.ePolicyUrl = ePolicyUrl;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getSubPolicyNo() {
        return subPolicyNo;
    }

    public void setSubPolicyNo(String subPolicyNo) {
        this.subPolicyNo = subPolicyNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInsuredDuration() {
        return insuredDuration;
    }

    public void setInsuredDuration(String insuredDuration) {
        this.insuredDuration = insuredDuration;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Returns the boxed Double, so assigning the result to a double throws NullPointerException
     * when no limit was set.
     */
    public Double getLimit() {
        return limit;
    }

    public void setLimit(Double limit) {
        this.limit = limit;
    }

    /**
     * Returns a boxed Integer that is null when unset. Comparing it with == against an int unboxes
     * it and throws NullPointerException in that case.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSupportCaseId() {
        return supportCaseId;
    }

    public void setSupportCaseId(String supportCaseId) {
        this.supportCaseId = supportCaseId;
    }

    public String getSupportCaseName() {
        return supportCaseName;
    }

    public void setSupportCaseName(String supportCaseName) {
        this.supportCaseName = supportCaseName;
    }

    public double getCurrentLimit() {
        return currentLimit;
    }

    public void setCurrentLimit(double currentLimit) {
        this.currentLimit = currentLimit;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderNo() {
        return holderNo;
    }

    public void setHolderNo(String holderNo) {
        this.holderNo = holderNo;
    }

    public String getHolderPhone() {
        return holderPhone;
    }

    public void setHolderPhone(String holderPhone) {
        this.holderPhone = holderPhone;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<Insurant> getInsurant() {
        return insurant;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object.
     */
    public void setInsurant(List<Insurant> insurant) {
        this.insurant = insurant;
    }

    public String getPayedDate() {
        return payedDate;
    }

    public void setPayedDate(String payedDate) {
        this.payedDate = payedDate;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getRenewalPermission() {
        return renewalPermission;
    }

    public void setRenewalPermission(int renewalPermission) {
        this.renewalPermission = renewalPermission;
    }

    public int getDoctorPermission() {
        return doctorPermission;
    }

    public void setDoctorPermission(int doctorPermission) {
        this.doctorPermission = doctorPermission;
    }

    public int getClaimsPermission() {
        return claimsPermission;
    }

    public void setClaimsPermission(int claimsPermission) {
        this.claimsPermission = claimsPermission;
    }

    public int getRenewalRewardPermission() {
        return renewalRewardPermission;
    }

    public void setRenewalRewardPermission(int renewalRewardPermission) {
        this.renewalRewardPermission = renewalRewardPermission;
    }

    /**
     * Null when unset, so code that unboxes it to compare with the orderType codes needs a null
     * check first.
     */
    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getEntranceToDoctorPawjzsUrl() {
        return entranceToDoctorPawjzsUrl;
    }

    public void setEntranceToDoctorPawjzsUrl(String entranceToDoctorPawjzsUrl) {
        this.entranceToDoctorPawjzsUrl = entranceToDoctorPawjzsUrl;
    }

    public String getMyAppointListPawjzsUrl() {
        return myAppointListPawjzsUrl;
    }

    public void setMyAppointListPawjzsUrl(String myAppointListPawjzsUrl) {
        this.myAppointListPawjzsUrl = myAppointListPawjzsUrl;
    }

    public int getIsFundPol() {
        return isFundPol;
    }

    public void setIsFundPol(int isFundPol) {
        this.isFundPol = isFundPol;
    }

    public int getIsApplicant() {
        return isApplicant;
    }

    public void setIsApplicant(int isApplicant) {
        this.isApplicant = isApplicant;
    }


    public int getIsGroupApp() {
        return isGroupApp;
    }

    public void setIsGroupApp(int isGroupApp) {
        this.isGroupApp = isGroupApp;
    }

    public int getIsFamily() {
        return isFamily;
    }

    public void setIsFamily(int isFamily) {
        this.isFamily = isFamily;
    }

    public String getInsurantClientId() {
        return insurantClientId;
    }

    public void setInsurantClientId(String insurantClientId) {
        this.insurantClientId = insurantClientId;
    }


    private int isShowLiab;

    public int getIsShowLiab() {
        return isShowLiab;
    }

    public void setIsShowLiab(int isShowLiab) {
        this.isShowLiab = isShowLiab;
    }

    public int getVitalityPermission() {
        return vitalityPermission;
    }

    public void setVitalityPermission(int vitalityPermission) {
        this.vitalityPermission = vitalityPermission;
    }

    public int getRenewalPermissionType() {
        return renewalPermissionType;
    }

    public void setRenewalPermissionType(int renewalPermissionType) {
        this.renewalPermissionType = renewalPermissionType;
    }

    public String getRenewalH5Url() {
        return renewalH5Url;
    }

    public void setRenewalH5Url(String renewalH5Url) {
        this.renewalH5Url = renewalH5Url;
    }

    public int getGreenChannelHospital() {
        return this.greenChannelHospital;
    }

    public void setGreenChannelHospital(int greenChannelHospital) {
        this.greenChannelHospital = greenChannelHospital;
    }

    public int getGreenChannelOutpatient() {
        return this.greenChannelOutpatient;
    }

    public void setGreenChannelOutpatient(int greenChannelOutpatient) {
        this.greenChannelOutpatient = greenChannelOutpatient;
    }

    public int getSecondOutpatient() {
        return this.secondOutpatient;
    }

    public void setSecondOutpatient(int secondOutpatient) {
        this.secondOutpatient = secondOutpatient;
    }

    public int getShowMedicalServiceEContract() {
        return showMedicalServiceEContract;
    }

    public void setShowMedicalServiceEContract(int showMedicalServiceEContract) {
        this.showMedicalServiceEContract = showMedicalServiceEContract;
    }

    public String getMedicalServiceEContractTip() {
        return medicalServiceEContractTip;
    }

    public void setMedicalServiceEContractTip(String medicalServiceEContractTip) {
        this.medicalServiceEContractTip = medicalServiceEContractTip;
    }

    public String getPolicyProofUrl() {
        return policyProofUrl;
    }

    public void setPolicyProofUrl(String policyProofUrl) {
        this.policyProofUrl = policyProofUrl;
    }

    /**
     * Returns the stored list, not a copy, or null when it was never set.
     */
    public List<AutoRenewalOpen> getRenewTiecardTypeVOList() {
        return renewTiecardTypeVOList;
    }

    public void setRenewTiecardTypeVOList(List<AutoRenewalOpen> renewTiecardTypeVOList) {
        this.renewTiecardTypeVOList = renewTiecardTypeVOList;
    }

    public List<AutoRenewalOpen> getRenewTiecardTypeVOListForMonth() {
        return renewTiecardTypeVOListForMonth;
    }

    public void setRenewTiecardTypeVOListForMonth(List<AutoRenewalOpen> renewTiecardTypeVOListForMonth) {
        this.renewTiecardTypeVOListForMonth = renewTiecardTypeVOListForMonth;
    }

    public AutoRenewalOpen.PromptMsg getPromptMsg() {
        return promptMsg;
    }

    public void setPromptMsg(AutoRenewalOpen.PromptMsg promptMsg) {
        this.promptMsg = promptMsg;
    }

    public String getAutoPayTips() {
        return autoPayTips;
    }

    public void setAutoPayTips(String autoPayTips) {
        this.autoPayTips = autoPayTips;
    }

    public String getHealthPurseEarnBannerUrl() {
        return healthPurseEarnBannerUrl;
    }

    public void setHealthPurseEarnBannerUrl(String healthPurseEarnBannerUrl) {
        this.healthPurseEarnBannerUrl = healthPurseEarnBannerUrl;
    }

    public String getHealthPurseEarnUrl() {
        return healthPurseEarnUrl;
    }

    public void setHealthPurseEarnUrl(String healthPurseEarnUrl) {
        this.healthPurseEarnUrl = healthPurseEarnUrl;
    }

    public int getEmployeeRenewalPermission() {
        return employeeRenewalPermission;
    }

    public void setEmployeeRenewalPermission(int employeeRenewalPermission) {
        this.employeeRenewalPermission = employeeRenewalPermission;
    }

    public String getEmployeeRenewalUrl() {
        return employeeRenewalUrl;
    }

    public void setEmployeeRenewalUrl(String employeeRenewalUrl) {
        this.employeeRenewalUrl = employeeRenewalUrl;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPayModeClick() {
        return payModeClick;
    }

    public void setPayModeClick(String payModeClick) {
        this.payModeClick = payModeClick;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }


    public List<InsuranceDutyDisplayBean> getInsuranceDutyList() {
        return insuranceDutyList;
    }

    public void setInsuranceDutyList(List<InsuranceDutyDisplayBean> insuranceDutyList) {
        this.insuranceDutyList = insuranceDutyList;
    }

    public int getMedicalService() {
        return medicalService;
    }

    public void setMedicalService(int medicalService) {
        this.medicalService = medicalService;
    }

    public int getSportGiftNewService() {
        return sportGiftNewService;
    }

    public void setSportGiftNewService(int sportGiftNewService) {
        this.sportGiftNewService = sportGiftNewService;
    }

    public String getSportGiftNewUrl() {
        return sportGiftNewUrl;
    }

    public void setSportGiftNewUrl(String sportGiftNewUrl) {
        this.sportGiftNewUrl = sportGiftNewUrl;
    }

    public int getShowMedicalCard() {
        return showMedicalCard;
    }

    public void setShowMedicalCard(int showMedicalCard) {
        this.showMedicalCard = showMedicalCard;
    }

    public String getMedicalCardUrl() {
        return medicalCardUrl;
    }

    public void setMedicalCardUrl(String medicalCardUrl) {
        this.medicalCardUrl = medicalCardUrl;
    }

    public String getColMode() {
        return colMode;
    }

    public void setColMode(String colMode) {
        this.colMode = colMode;
    }


    public void setNodesShareInfoData(ShareInfoData nodesShareInfoData) {
        this.nodesShareInfoData = nodesShareInfoData;
    }

    /**
     * Reads healthPurseTips, which is declared further down next to bindType.
     */
    public String getHealthPurseTips() {
        return healthPurseTips;
    }

    public void setHealthPurseTips(String healthPurseTips) {
        this.healthPurseTips = healthPurseTips;
    }

    /**
     * 按钮信息
     */
    private List<ButtonInfo> buttonInfo;

    /**
     * 是否使用按钮信息 0 不改变, 1改变
     */
    private int isUseButtonInfo;

    /**
     * Read together with isUseButtonInfo. The list is returned as stored and is null until set.
     */
    public List<ButtonInfo> getButtonInfo() {
        return buttonInfo;
    }

    public void setButtonInfo(List<ButtonInfo> buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    /**
     * Per the field note, 0 means no change and 1 means change; other values have no documented
     * meaning.
     */
    public int getIsUseButtonInfo() {
        return isUseButtonInfo;
    }

    public void setIsUseButtonInfo(int isUseButtonInfo) {
        this.isUseButtonInfo = isUseButtonInfo;
    }

    /**
     * 绑卡信息
     * 可能的值为 ：注册成功/签约失败/已签约/签约中
     */
    private String bindType;

    private String healthPurseTips;

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }


    /**
     * 运营头图配置，每项包含若干图片（imageUrl、appLink）
     */
    public static class ActiveImgUrl implements Serializable {
        /**
         * Null until set. This class declares no serialVersionUID, so the JVM computes one from
         * the class structure, and changing its members can make older serialized copies
         * unreadable.
         */
        private List<Images> images;

        public List<Images> getImages() {
            return images;
        }

        public void setImages(List<Images> images) {
            this.images = images;
        }
    }

    /**
     * One picture entry within an ActiveImgUrl. Like ActiveImgUrl it relies on a computed
     * serialVersionUID, so changing its fields changes that value.
     */
    public static class Images implements Serializable {
        private String imageUrl;
        private String appLink;

        public String getAppLink() {
            return appLink;
        }

        public void setAppLink(String appLink) {
            this.appLink = appLink;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Share popup data for the detail page. It declares serialVersionUID 1L, so compatible field
     * additions keep older serialized copies readable.
     */
    public static class ShareInfoData implements Serializable {
        private static final long serialVersionUID = 1L;
        private String shareTitle;
        private String shareSubTitle;
        private String shareText;
        private String shareImage;
        private String shareUrl;
        /**
         * A boxed Integer, so an absent value stays null rather than 0 and must be checked before
         * unboxing.
         */
        private Integer isShow;
        private String buttonText;
        private String popImage;

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public Integer getIsShow() {
            return isShow;
        }

        public void setIsShow(Integer isShow) {
            this.isShow = isShow;
        }

        public String getPopImage() {
            return popImage;
        }

        public void setPopImage(String popImage) {
            this.popImage = popImage;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareSubTitle() {
            return shareSubTitle;
        }

        public void setShareSubTitle(String shareSubTitle) {
            this.shareSubTitle = shareSubTitle;
        }

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareText() {
            return shareText;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }
    }


    /**
     * 按钮信息：buttonCode、buttonName、buttonType、dataCode、buttonUrl、labelsUrl
     */
    public static class ButtonInfo implements Serializable {
        /**
         * These fields follow the order in the class note above; labelsUrl is declared further
         * down, after its accessors.
         */
        private String buttonCode;
        private String buttonName;
        /**
         * A primitive int, so a missing type reads as 0 rather than null.
         */
        private int buttonType;
        private String buttonUrl;
        private String dataCode;

        public String getLabelsUrl() {
            return labelsUrl;
        }

        public void setLabelsUrl(String labelsUrl) {
            this.labelsUrl = labelsUrl;
        }

        private String labelsUrl;


        public String getButtonCode() {
            return buttonCode;
        }

        public void setButtonCode(String buttonCode) {
            this.buttonCode = buttonCode;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public int getButtonType() {
            return buttonType;
        }

        public void setButtonType(int buttonType) {
            this.buttonType = buttonType;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }

        public void setButtonUrl(String buttonUrl) {
            this.buttonUrl = buttonUrl;
        }

        public String getDataCode() {
            return dataCode;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }


    }


}
