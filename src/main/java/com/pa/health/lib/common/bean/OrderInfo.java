/*
 * Carries one policy or order card's data as a Serializable bean. Almost every field is set and
 * read through a plain getter and setter with no checks, so each value is whatever was last
 * stored, or the Java default (0, 0.0, null) if never set. Integer constants give the codes some
 * int fields hold, and string constants name button switches, most of which repeat field names
 * here. Nested types carry sub-objects such as share data, underwriting dialog text, police-check
 * persons and configurable buttons. The only derived value, getPolicy, copies five current fields
 * into a new PreAuthorizePolicyList.ContentBean, so those fields must be set before it is called.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
    /**
     * Fixes the serialization stream version, and ShareInfoData reuses the same number; changing
     * it makes streams written with the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1688267720199845483L;

    /**
     * All three HAVE_* values are 1, matching the 1 = allowed convention noted on
     * renewalPermission and doctorPermission; an int field that was never set stays 0 and so never
     * equals them.
     */
    public static final int HAVE_RENEWAL_PERMISSION = 1;
    public static final int HAVE_CLAIM_PERMISSION = 1;
    public static final int HAVE_DOCTOR_PERMISSION = 1;

    /**
     * Here "no" is 2 rather than 0, so the default 0 of an unset renewalRewardPermission matches
     * neither constant and has to be treated as a third case.
     */
    public static final int RENEWAL_REWARD_PERMISSION_NO = 2;// 人群资格：不可续保
    public static final int RENEWAL_REWARD_PERMISSION_YES = 1;//人群资格：可续保

    /**
     * Same 1 = yes, 2 = no coding as the renewal reward pair, so 0 again means neither.
     */
    public static final int NEW_SPORT_REWARD_PERMISSION_NO = 2;// 人群资格：不可领取
    public static final int NEW_SPORT_REWARD_PERMISSION_YES = 1;// 人群资格：可领取

    /**
     * Generic yes/no pair with 1/2 coding; isGroupApp uses the same coding (1 group, 2 not), and
     * although its note calls 2 the default, the int itself starts at 0 until set.
     */
    public static final int FLAG_YES = 1;
    public static final int FLAG_NO = 2;

    /**
     * Renewal type codes run 1 to 5, 7 to 9 and 11; 6 and 10 have no constant here, so a switch
     * over these names sends those values to its default branch.
     */
    public static final int FLAG_RENEWAL_EJIABAO = 1;// 续保标记：e家保
    public static final int FLAG_RENEWAL_ESHENGBAO = 2;//  续保标记：e生保
    public static final int FLAG_RENEWAL_KANGAIWEISHI = 3;// 续保标记：康爱卫士
    public static final int FLAG_RENEWAL_STANDARD = 4;// 续保标记：标准续保
    public static final int FLAG_RENEWAL_NEW_STANDARD = 5;// 续保标记：新标准续保
    public static final int FLAG_RENEWAL_H5 = 7;// 续保标记：H5续保页面
    public static final int FLAG_RENEWAL_NEW_STANDARD_SUPPORT_INSURANTS = 8;// 续保标记：标准续保 新增支持被保险人续保功能
    public static final int FLAG_RENEWAL_H5_LINK = 9;// 续保对应类型: H5 跳转链接
    public static final int FLAG_RENEWAL_MIGRATE = 11;// 续保标记：迁移续保



    /**
     * “申请理赔”按钮字段
     */
    private int claimsPermission;
    /**
     * 保单卡片按钮
     */
    private int aiDiseasePermission;
    /**
     * Raw int switch with no range check; 0 until set.
     */
    private int orderServicePermission;

    /**
     * 1 展示 0不展示
     */
    private int walletFlag;



    /**
     * Duration is kept as display text and is not parsed into a number or period.
     */
    private String insuredDuration;
    /**
     * 保单状态message
     */
    private String messageContent;
    /**
     * 保单状态code
     */
    private int messageType;
    /**
     * isNewPayment, messageType and isFundPol all read 0 when unset; for isFundPol 0 means not an
     * e-payment order, per its note.
     */
    private int isNewPayment;
    /**
     * 保险code
     */
    private String insuranceCode;
    /**
     * Kept as a String, unlike the int flags around it, so the id is stored exactly as given.
     */
    private String supportCaseId;
    /**
     * 0代表非e支付订单 1代表e支付订单
     * “e支付标识”
     */
    private int isFundPol;
    /**
     * Payment link kept as an unparsed string; nothing here checks its form.
     */
    private String payUrl;
    /**
     * 是否是投保人——默认0不是投保人，1代表投保人
     */
    private int isApplicant;
    /**
     * 是否是团体投保   2 非团险, 1是团险  默认2
     */
    private int isGroupApp;

    /**
     * 积分点击后跳转的Url——h5
     */
    private String vitalityRoute;

    /**
     * 领取资格——是否可以领取
     */
    private int vitalityPermission;

    /***
     *  人群资格
     */
    private int renewalRewardPermission;

    /**
     * Plain int stored unchanged, with no check that it matches any defined code.
     */
    private int renewalPermissionType;


    /**
     * 微信支付标识
     * <p>
     * 0 不展示 1 展示
     */
    private int wxFlag;

    /**
     * 支付宝支付标识
     */
    private int zfbFlag;

    /**
     * A single int covering both the pay and renewal cases; its codes are not spelled out in this
     * class.
     */
    private int payOrRenewal;

    private String insPlanName;

    /**
     * A String rather than a boolean, so readers decide by comparing text; null means it was never
     * set.
     */
    private String showUnderWritingDialog;

    /**
     * Dialog content stays null unless set, so readers need to check it even when
     * showUnderWritingDialog says to show the dialog.
     */
    private UnderWritingMessage underWritingMessage;

    /**
     * The getter sits above its field; Java resolves members anywhere in the class body, so
     * declaration order here has no effect.
     */
    public String getRenewalMigrateUrl() {
        return renewalMigrateUrl;
    }

    public void setRenewalMigrateUrl(String renewalMigrateUrl) {
        this.renewalMigrateUrl = renewalMigrateUrl;
    }

    /***
     * 迁移续保链接
     */
    private String renewalMigrateUrl;


    public String getRenewalH5Url() {
        return renewalH5Url;
    }

    public void setRenewalH5Url(String renewalH5Url) {
        this.renewalH5Url = renewalH5Url;
    }

    /**
     * Renewal H5 link, held apart from renewalMigrateUrl and employeeRenewalUrl; each is set and
     * read on its own.
     */
    private String renewalH5Url;


    public TraceablePoint getTraceablePoint() {
        return traceablePoint;
    }

    public void setTraceablePoint(TraceablePoint traceablePoint) {
        this.traceablePoint = traceablePoint;
    }

    /**
     * Holds an instance of the inner class TraceablePoint, which can only be created through an
     * OrderInfo (outer.new TraceablePoint()); null until set.
     */
    private TraceablePoint traceablePoint;
    /**
     * 分享信息
     */
    private ShareInfoData nodesShareInfoData;

    /**
     * 调起续保时用到的原订单号、原保单号
     */
    private String originalOrderNo;
    /**
     * With originalOrderNo it names the order and policy a renewal starts from; the two are set
     * independently, so one can be null while the other is not.
     */
    private String originalPolicyNo;

    /**
     * Both appointment links are plain strings, independent of doctorPermission; nothing here
     * clears them when that permission is 0.
     */
    private String entranceToDoctorPawjzsUrl;
    private String myAppointListPawjzsUrl;
    /**
     * Passed by getPolicy to the bean's setInsurantClientId.
     */
    private String insurantClientId;

    /**
     * 保单id
     */
    private String policyId;

    /**
     * 保险公司id
     */
    private String insuranceId;

    /**
     * Passed by getPolicy to the bean's setInsuranceName.
     */
    private String insuranceName;


    private String medicalCardUrl;
    /**
     * Background address held as plain text beside medicalCardUrl.
     */
    private String backgroundUrl;

    public String getOriginalOrderNo() {
        return originalOrderNo;
    }

    public void setOriginalOrderNo(String originalOrderNo) {
        this.originalOrderNo = originalOrderNo;
    }

    public String getOriginalPolicyNo() {
        return originalPolicyNo;
    }

    public void setOriginalPolicyNo(String originalPolicyNo) {
        this.originalPolicyNo = originalPolicyNo;
    }

    public int getPayOrRenewal() {
        return payOrRenewal;
    }

    public void setPayOrRenewal(int payOrRenewal) {
        this.payOrRenewal = payOrRenewal;
    }

    public ShareInfoData getNodesShareInfoData() {
        return nodesShareInfoData;
    }

    public void setNodesShareInfoData(ShareInfoData nodesShareInfoData) {
        this.nodesShareInfoData = nodesShareInfoData;
    }

    public int getWalletFlag() {
        return walletFlag;
    }

    public void setWalletFlag(int walletFlag) {
        this.walletFlag = walletFlag;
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

    /**
     * Uses 0 = no, 1 = yes, unlike the 1/2 coding of RENEWAL_REWARD_PERMISSION_*, so an unset
     * field reads as not allowed.
     */
    private int employeeRenewalPermission;//"员工续保", 0-不可续保 ,1-可续保
    private String employeeRenewalUrl;


    //服务按钮信息
    private List<ButtonInfo> buttonInfo;
    /**
     * Int switch kept apart from the list; nothing in this class ties its value to whether
     * buttonInfo is null or empty.
     */
    private int isUseButtonInfo;

    /**
     * These switches use 0 = off, 1 = on per their notes, and sportGiftNewUrl supplies the route
     * for the member-benefit entry.
     */
    private int specialMedicineApply;//"跨境就诊" 0-无入口 ,1-有入口
    private int medicalService;//"爱共医" 0-不可使用 ,1-可使用
    private int sportGiftNewService;//"会员福利入口"
    private String sportGiftNewUrl;//会员福利入口H5路由

    public int getSpecialMedicineApply() {
        return specialMedicineApply;
    }

    public void setSpecialMedicineApply(int specialMedicineApply) {
        this.specialMedicineApply = specialMedicineApply;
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

    //按钮信息
    public List<ButtonInfo> getButtonInfo() {
        // Hands out the stored list itself, not a copy, so adding or removing items through it
        // changes this object; null if never set.
        return buttonInfo;
    }

    public void setButtonInfo(List<ButtonInfo> buttonInfo) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up here too.
        this.buttonInfo = buttonInfo;
    }

    public int getIsUseButtonInfo() {
        return isUseButtonInfo;
    }

    public void setIsUseButtonInfo(int isUseButtonInfo) {
        this.isUseButtonInfo = isUseButtonInfo;
    }

    /**
     * wxPayAndSignFlag	跳转标识
     */
    private String wxPayAndSignFlag;


    /**
     * Flag kept as a String, not an int like the permission flags, so it is compared as text.
     */
    private String policeCheckFlag;
    /**
     * Police-check details, including the persons concerned; null until set.
     */
    private PoliceCheckMessage policeCheckMessage;


    /**
     * Builds a new PreAuthorizePolicyList.ContentBean on every call from the current values of
     * insurant, insuranceName, policyNo, subPolicyNo and insurantClientId; no other field is
     * passed on. For example, with insurant "A", policyNo "P1" and subPolicyNo never set,
     * setInsurantName receives "A", setPolicyNo receives "P1" and setSubPolicyNo receives null.
     * Because it reads fields at call time, those five setters must run before this method for
     * their values to appear.
     */
    public PreAuthorizePolicyList.ContentBean getPolicy() {
        PreAuthorizePolicyList.ContentBean policy = new PreAuthorizePolicyList.ContentBean();
        policy.setInsurantName(insurant);
        policy.setInsuranceName(insuranceName);
        policy.setPolicyNo(policyNo);
        policy.setSubPolicyNo(subPolicyNo);
        policy.setInsurantClientId(insurantClientId);
        return policy;
    }

    public String getWxPayAndSignFlag() {
        return wxPayAndSignFlag;
    }

    public void setWxPayAndSignFlag(String wxPayAndSignFlag) {
        this.wxPayAndSignFlag = wxPayAndSignFlag;
    }

    public String getPoliceCheckFlag() {
        return policeCheckFlag;
    }

    public void setPoliceCheckFlag(String policeCheckFlag) {
        this.policeCheckFlag = policeCheckFlag;
    }

    public PoliceCheckMessage getPoliceCheckMessage() {
        return policeCheckMessage;
    }

    public void setPoliceCheckMessage(PoliceCheckMessage policeCheckMessage) {
        this.policeCheckMessage = policeCheckMessage;
    }

    /**
     * Manual renewal order number, held apart from orderNo and originalOrderNo.
     */
    public String getManualOrderNo() {
        return manualOrderNo;
    }

    public void setManualOrderNo(String manualOrderNo) {
        this.manualOrderNo = manualOrderNo;
    }

    //人工续保订单号
    private String manualOrderNo;


    /**
     * Groups a police-check message with the persons it applies to; both stay null until set.
     */
    public static class PoliceCheckMessage implements Serializable {

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        private String message;

        /**
         * The list may be null; nothing here creates an empty one.
         */
        private List<PoliceCheckPerson> policeCheckPersons;

        public List<PoliceCheckPerson> getPoliceCheckPersons() {
            return policeCheckPersons;
        }

        public void setPoliceCheckPersons(List<PoliceCheckPerson> policeCheckPersons) {
            this.policeCheckPersons = policeCheckPersons;
        }

        /**
         * Describes one checked person by id, type, name and description, all held as Strings.
         */
        public static class PoliceCheckPerson implements Serializable {
            private String personId;
            private String personType;
            private String desc;
            private String personName;

            public String getPersonId() {
                return personId;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }

            public String getPersonType() {
                return personType;
            }

            public void setPersonType(String personType) {
                this.personType = personType;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPersonName() {
                return personName;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }
        }


    }


    //按钮开关控制
    public static final String BTN_AI_DISEASE_PERMISSION = "aiDiseasePermission";
    /**
     * Together with the key above, most of these strings repeat field names of this class exactly
     * (claimsPermission, nodesShareInfoData, showMedicalCard and others), while mouthAppointMent,
     * payPermission and caseManage match no field here. They are fixed literals, so renaming a
     * field leaves its key unchanged and the two have to be kept in step by hand.
     */
    public static final String BTN_MOUTH_APPOINT_MENT = "mouthAppointMent";//"预约口腔医生"
    public static final String BTN_PAY_PERMISSION = "payPermission";//"继续支付"
    public static final String BTN_CLAIMS_PERMISSION = "claimsPermission";//"申请理赔"
    public static final String BTN_VITALITY_PERMISSION = "vitalityPermission";//"领取积分"
    public static final String BTN_DOCTOR_PERMISSION = "doctorPermission";//"预约医生"
    public static final String BTN_SHARE = "nodesShareInfoData";//"分享"
    public static final String BTN_EMPLOYEE_RENEWAL_PERMISSION = "employeeRenewalPermission";//"员工续保"
    public static final String BTN_SPECIAL_MEDICINE_APPLY = "specialMedicineApply";//"跨境就诊"
    public static final String BTN_MEDICAL_SERVICE = "medicalService";//"爱共医"
    public static final String BTN_SPORT_GIFT_NEW_SERVICE = "sportGiftNewService";//"会员福利入口"
    public static final String BTN_RENEWAL_REWARD_PERMISSION = "renewalRewardPermission";// 人群资格
    public static final String BTN_RENEWAL_PERMISSION = "renewalPermission";// 续保
    public static final String BTN_CASE_MANAGE = "caseManage";// 理赔管家
    public static final String BTN_GREEN_CHANNEL_HOSPITAL = "greenChannelHospital";// 住院绿通
    public static final String BTN_GREEN_CHANNEL_OUTPATIIENT = "greenChannelOutpatient";// 门诊绿通
    public static final String BTN_SECOND_OUTPATIIENT = "secondOutpatient";//门诊二次申请
    public static final String BTN_MEDICAL_CARD = "showMedicalCard";//展示保司就诊卡

    /**
     * Non-static inner class with public fields and no accessors: each instance holds a hidden
     * reference to the OrderInfo that created it, and serializing one also writes that enclosing
     * OrderInfo.
     */
    public class TraceablePoint implements Serializable {


        /**
         * Three tracing values read and written directly, with no getters or setters.
         */
        public String traceableAppSystemCode;
        public String traceableSource;
        public String traceableUuid;
    }


    /**
     * Free-text introduction for the card, stored as given.
     */
    private String introduction;

    /**
     * An unset int reads 0, which by this note selects the personal list.
     */
    private int type; // 0：个人保单列表页，1：団体保单列表页
    /**
     * Two fields declared in one statement; both are passed on by getPolicy.
     */
    private String policyNo, subPolicyNo; // 保单号
    private String orderNo; // 订单号
    private String insurant;
    /**
     * Dates are kept as strings, so no parsing or ordering check happens here; startDate and
     * startDateStr are separate values and may differ.
     */
    private String startDate, startDateStr, endDate; // type=0有 时间情况下显示
    /**
     * Reads 0.0 when never set.
     */
    private double price; // type=0有 头部不显示，保单中的保价只显示一个
    /**
     * Returned unchanged by both getLimit and getOriginLimit.
     */
    private String limit; // 补充保单列表数据 目前露出type=1 团险
    /**
     * Integer, not int, so it is null when unset; unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer orderType; // 2：团险待支付保单（已投保订单） 3：团险待支付保单（投保中订单）
    /**
     * Renewal deadline kept as text.
     */
    private String date;//续保截止时间

    /**
     * Its 1 = allowed matches HAVE_RENEWAL_PERMISSION.
     */
    private int renewalPermission;// 人群资格 0-- 不可续保  1-可续保

    /**
     * Same 0/1 coding, and HAVE_DOCTOR_PERMISSION is 1.
     */
    private int doctorPermission;// 人群资格 0-- 不可预约 1-可预约



    /**
     * The two green-channel switches and secondOutpatient are plain ints keyed by
     * BTN_GREEN_CHANNEL_HOSPITAL, BTN_GREEN_CHANNEL_OUTPATIIENT and BTN_SECOND_OUTPATIIENT.
     */
    private int greenChannelHospital;// 人群资格 0-- 不可预约 1-可预约

    private int greenChannelOutpatient;// 人群资格 0-- 不可预约 1-可预约
    private int secondOutpatient;// 门诊二次提交


    public int getShowMedicalCard() {
        return showMedicalCard;
    }

    public void setShowMedicalCard(int showMedicalCard) {
        this.showMedicalCard = showMedicalCard;
    }

    /**
     * Switch for showing the insurer's medical card, keyed by BTN_MEDICAL_CARD; medicalCardUrl and
     * backgroundUrl hold the related addresses.
     */
    private int showMedicalCard;

    public String getMedicalCardUrl() {
        return medicalCardUrl;
    }

    public void setMedicalCardUrl(String medicalCardUrl) {
        this.medicalCardUrl = medicalCardUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getIsNewPayment() {
        return isNewPayment;
    }

    public void setIsNewPayment(int isNewPayment) {
        this.isNewPayment = isNewPayment;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getIsFundPol() {
        return isFundPol;
    }

    public void setIsFundPol(int isFundPol) {
        this.isFundPol = isFundPol;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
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

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public String getSupportCaseId() {
        return supportCaseId;
    }

    public void setSupportCaseId(String supportCaseId) {
        this.supportCaseId = supportCaseId;
    }

    public String getInsPlanName() {
        return insPlanName;
    }

    public void setInsPlanName(String insPlanName) {
        this.insPlanName = insPlanName;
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


    public String getInsurant() {
        return insurant;
    }

    public void setInsurant(String insurant) {
        this.insurant = insurant;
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

    public String getStartDateStr() {
        return startDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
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
     * Returns the same field as getLimit with no change, so the two getters always agree.
     */
    public String getOriginLimit() {
        return limit;
    }

    public String getLimit() {
        return limit;
    }


    public void setLimit(String limit) {
        this.limit = limit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * May return null; see the note on the field.
     */
    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }


    public String getShowUnderWritingDialog() {
        return showUnderWritingDialog;
    }

    public void setShowUnderWritingDialog(String showUnderWritingDialog) {
        this.showUnderWritingDialog = showUnderWritingDialog;
    }

    public UnderWritingMessage getUnderWritingMessage() {
        return underWritingMessage;
    }

    public void setUnderWritingMessage(UnderWritingMessage underWritingMessage) {
        this.underWritingMessage = underWritingMessage;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public int getGreenChannelHospital() {
        return greenChannelHospital;
    }

    public void setGreenChannelHospital(int greenChannelHospital) {
        this.greenChannelHospital = greenChannelHospital;
    }

    public int getGreenChannelOutpatient() {
        return greenChannelOutpatient;
    }

    public void setGreenChannelOutpatient(int greenChannelOutpatient) {
        this.greenChannelOutpatient = greenChannelOutpatient;
    }

    public int getSecondOutpatient() {
        return secondOutpatient;
    }

    public void setSecondOutpatient(int secondOutpatient) {
        this.secondOutpatient = secondOutpatient;
    }

    public int getClaimsPermission() {
        return claimsPermission;
    }

    public void setClaimsPermission(int claimsPermission) {
        this.claimsPermission = claimsPermission;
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

    public String getInsurantClientId() {
        return insurantClientId;
    }

    public void setInsurantClientId(String insurantClientId) {
        this.insurantClientId = insurantClientId;
    }

    public String getVitalityRoute() {
        return vitalityRoute;
    }

    public void setVitalityRoute(String vitalityRoute) {
        this.vitalityRoute = vitalityRoute;
    }

    public int getVitalityPermission() {
        return vitalityPermission;
    }

    public void setVitalityPermission(int vitalityPermission) {
        this.vitalityPermission = vitalityPermission;
    }

    public int getRenewalRewardPermission() {
        return renewalRewardPermission;
    }

    public void setRenewalRewardPermission(int renewalRewardPermission) {
        this.renewalRewardPermission = renewalRewardPermission;
    }

    public int getRenewalPermissionType() {
        return renewalPermissionType;
    }

    public void setRenewalPermissionType(int renewalPermissionType) {
        this.renewalPermissionType = renewalPermissionType;
    }

    /**
     * wxFlag uses 0 = hide, 1 = show per its note; zfbFlag below has no coding given in this
     * class.
     */
    public int getWxFlag() {
        return wxFlag;
    }

    public void setWxFlag(int wxFlag) {
        this.wxFlag = wxFlag;
    }

    public int getZfbFlag() {
        return zfbFlag;
    }

    public void setZfbFlag(int zfbFlag) {
        this.zfbFlag = zfbFlag;
    }


    /**
     * Share data for the card; isShow is an Integer, so null stays distinct from 0 and needs a
     * check before unboxing.
     */
    public static class ShareInfoData implements Serializable {
        private static final long serialVersionUID = 1688267720199845483L;
        private String shareTitle;
        private String shareSubTitle;
        private String shareText;
        private String shareImage;
        private String shareUrl;
        private String buttonText;
        private String popImage;
        private Integer isShow;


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

        public String getShareText() {
            return shareText;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }


    public int getOrderServicePermission() {
        return orderServicePermission;
    }

    public void setOrderServicePermission(int orderServicePermission) {
        this.orderServicePermission = orderServicePermission;
    }

    public int getAiDiseasePermission() {
        return aiDiseasePermission;
    }

    public void setAiDiseasePermission(int aiDiseasePermission) {
        this.aiDiseasePermission = aiDiseasePermission;
    }

    public static class UnderWritingMessage implements Serializable {
        /**
         * These ids and names are Strings used only for the dialog; insuranceId here is separate
         * from OrderInfo's own insuranceId field.
         */
        private String sinInsMoney;        //保额
        private String supportCaseName;        //保司名称
        private String resultPlanId;        //保司code
        private String insuranceId;        //保司id

        /**
         * Prompt text kept apart from the renewal lines in messageList.
         */
        private String topMessage;//深度提示文案

        /**
         * Both lists are stored as given and returned as the same reference; either may be null.
         */
        private List<String> messageList;        //续保文案
        private List<InsuranceDutyList> insuranceDutyList;        //续保责任

        public String getTopMessage() {
            return topMessage;
        }

        public void setTopMessage(String topMessage) {
            this.topMessage = topMessage;
        }

        public List<String> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<String> messageList) {
            this.messageList = messageList;
        }

        public List<InsuranceDutyList> getInsuranceDutyList() {
            return insuranceDutyList;
        }

        public void setInsuranceDutyList(List<InsuranceDutyList> insuranceDutyList) {
            this.insuranceDutyList = insuranceDutyList;
        }

        public String getInsuranceId() {
            return insuranceId;
        }

        public void setInsuranceId(String insuranceId) {
            this.insuranceId = insuranceId;
        }


        public String getResultPlanId() {
            return resultPlanId;
        }

        public void setResultPlanId(String resultPlanId) {
            this.resultPlanId = resultPlanId;
        }

        public String getSupportCaseName() {
            return supportCaseName;
        }

        public void setSupportCaseName(String supportCaseName) {
            this.supportCaseName = supportCaseName;
        }

        public String getSinInsMoney() {
            return sinInsMoney;
        }

        public void setSinInsMoney(String sinInsMoney) {
            this.sinInsMoney = sinInsMoney;
        }
    }

    /**
     * Each instance holds a single duty id and title; a list of them is carried in
     * UnderWritingMessage.insuranceDutyList.
     */
    public static class InsuranceDutyList implements Serializable {

        private int dutyId;

        private String title;

        /**
         * dutyId is an int, so an unset id reads 0.
         */
        public int getDutyId() {
            return dutyId;
        }

        public void setDutyId(int dutyId) {
            this.dutyId = dutyId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * One entry of buttonInfo; buttonType is 1 for static and 2 for middle-platform per its note,
     * but it is stored as a plain int without a check.
     */
    public static class ButtonInfo implements Serializable {
        //按钮代码
        private String buttonCode;
        //按钮名称
        private String buttonName;
        //按钮类型1-静态按钮 2-中台按钮
        private int buttonType;
        //按钮地址
        private String buttonUrl;
        //按钮对应数据code 如会员权益
        private String dataCode;
        //阻挡信息
        private String serverBlocking;

        //标签
        private String labelsUrl;

        /**
         * Label link held apart from buttonUrl.
         */
        public String getLabelsUrl() {
            return labelsUrl;
        }

        public void setLabelsUrl(String labelsUrl) {
            this.labelsUrl = labelsUrl;
        }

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

        /**
         * Returns 0 when never set, which is neither of the two documented types.
         */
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

        /**
         * Blocking text kept as a String; null when none was set.
         */
        public String getServerBlocking() {
            return serverBlocking;
        }

        public void setServerBlocking(String serverBlocking) {
            this.serverBlocking = serverBlocking;
        }
    }
}
