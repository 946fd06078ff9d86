/*
 * Carries the details loaded before a refund request: policy and party names, amounts as text,
 * messages, material requirements, the allowed refund reasons and extra message entries. Every
 * field is stored and returned by plain setters and getters with no checks, so empty or null input
 * is kept as given. Yes-no flags such as isNeedPolicy, isNeedOffLine and isAllowSurrender are held
 * as strings, so callers must compare text rather than booleans. The class and both nested beans
 * are Serializable, so a whole instance can be put in an Intent or Bundle as one extra.
 */
package com.pa.health.insurance.refund.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 退保申请前信息
 */
public class ApplyRefundResp implements Serializable {

    /**
     * A fixed version id keeps previously serialized instances readable while the class changes
     * compatibly; changing this number makes those earlier forms fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8724486269259981044L;
    //保单号
    private String policyNo;
    //投保人
    private String applicantName;
    //被保人
    private String insurantName;
    //产品名称
    private String insuranceName;
    //保障期间
    private String periodDesc;
    //退保金额
    private String surrenderMoney;
    //交费金额
    private String payMoney;
    //退保提示说明
    private String surrenderMessage;
    //退保类型
    private String surrenderType;
    //温馨提示
    private String warmMessage;
    private String noReasonMessage;
    //退保确认提示语
    private String surrenderAffirmMessage;
    private String offLineMessage;
    /**
     * This flag stays null until set, like the others without a default, so a null check or
     * constant-first comparison is needed before comparing it.
     */
    private String isNeedOffLine;
    private String materialType;
    //是否需要保单
    private String isNeedPolicy;
    //样例图片
    private String exampleImage;
    //退保原因列表
    private List<SurrenderReasonListBean> surrenderReasonList;
    /**
     * Like surrenderReasonList, this list has no default and is null until set, so callers must
     * handle null as well as empty.
     */
    private List<StayMessageListBean> stayMessageList;
    //缴费渠道
    private String paymentChannel;
    private String materialPolicyWarmMessage;
    private String materialWarmMessage;
    private String insId;
    /**
     * The empty-string default means getImageIds returns "" on a fresh instance, so callers can
     * compare or append to it without a null check; passing null to the setter brings null back.
     */
    private String imageIds = "";
    /**
     * Shares the empty-string default with imageIds, as do the next two fields; all other String
     * fields in this class start null.
     */
    private String selectRefundReason = "";
    private String inputRefundReason = "";
    private String userRefundType = "";

    //是否允许退保
    private String isAllowSurrender;

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getMaterialWarmMessage() {
        return materialWarmMessage;
    }

    public void setMaterialWarmMessage(String materialWarmMessage) {
        this.materialWarmMessage = materialWarmMessage;
    }

    public String getMaterialPolicyWarmMessage() {
        return materialPolicyWarmMessage;
    }

    public void setMaterialPolicyWarmMessage(String materialPolicyWarmMessage) {
        this.materialPolicyWarmMessage = materialPolicyWarmMessage;
    }

    /**
     * Returns the raw flag text, or null when it was never set; test it with the constant on the
     * left to avoid a NullPointerException.
     */
    public String getIsAllowSurrender() {
        return isAllowSurrender;
    }

    public void setIsAllowSurrender(String isAllowSurrender) {
        this.isAllowSurrender = isAllowSurrender;
    }

    public void setInsurantName(String insurantName) {
        this.insurantName = insurantName;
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

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getInsurantName() {
        return insurantName;
    }

    public String getPeriodDesc() {
        return periodDesc;
    }

    public void setPeriodDesc(String periodDesc) {
        this.periodDesc = periodDesc;
    }

    public String getSurrenderMessage() {
        return surrenderMessage;
    }

    public void setSurrenderMessage(String surrenderMessage) {
        this.surrenderMessage = surrenderMessage;
    }

    public String getSurrenderMoney() {
        return surrenderMoney;
    }

    public void setSurrenderMoney(String surrenderMoney) {
        this.surrenderMoney = surrenderMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getSurrenderType() {
        return surrenderType;
    }

    public void setSurrenderType(String surrenderType) {
        this.surrenderType = surrenderType;
    }

    public String getWarmMessage() {
        return warmMessage;
    }

    public void setWarmMessage(String warmMessage) {
        this.warmMessage = warmMessage;
    }

    public String getNoReasonMessage() {
        return noReasonMessage;
    }

    public void setNoReasonMessage(String noReasonMessage) {
        this.noReasonMessage = noReasonMessage;
    }

    public String getSurrenderAffirmMessage() {
        return surrenderAffirmMessage;
    }

    public void setSurrenderAffirmMessage(String surrenderAffirmMessage) {
        this.surrenderAffirmMessage = surrenderAffirmMessage;
    }

    public String getOffLineMessage() {
        return offLineMessage;
    }

    public void setOffLineMessage(String offLineMessage) {
        this.offLineMessage = offLineMessage;
    }

    public String getIsNeedOffLine() {
        return isNeedOffLine;
    }

    public void setIsNeedOffLine(String isNeedOffLine) {
        this.isNeedOffLine = isNeedOffLine;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getIsNeedPolicy() {
        return isNeedPolicy;
    }

    public void setIsNeedPolicy(String isNeedPolicy) {
        this.isNeedPolicy = isNeedPolicy;
    }

    public String getExampleImage() {
        return exampleImage;
    }

    public void setExampleImage(String exampleImage) {
        this.exampleImage = exampleImage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also change this
     * object.
     */
    public List<SurrenderReasonListBean> getSurrenderReasonList() {
        return surrenderReasonList;
    }

    /**
     * Stores the reference as given. For the outer object to serialize, the list implementation
     * must itself be Serializable, as ArrayList is, along with its elements.
     */
    public void setSurrenderReasonList(List<SurrenderReasonListBean> surrenderReasonList) {
        this.surrenderReasonList = surrenderReasonList;
    }

    public List<StayMessageListBean> getStayMessageList() {
        return stayMessageList;
    }

    public void setStayMessageList(List<StayMessageListBean> stayMessageList) {
        this.stayMessageList = stayMessageList;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public String getImageIds() {
        return imageIds;
    }

    public void setImageIds(String imageIds) {
        this.imageIds = imageIds;
    }

    public String getSelectRefundReason() {
        return selectRefundReason;
    }

    public void setSelectRefundReason(String selectRefundReason) {
        this.selectRefundReason = selectRefundReason;
    }

    public String getInputRefundReason() {
        return inputRefundReason;
    }

    public void setInputRefundReason(String inputRefundReason) {
        this.inputRefundReason = inputRefundReason;
    }

    public String getUserRefundType() {
        return userRefundType;
    }

    public void setUserRefundType(String userRefundType) {
        this.userRefundType = userRefundType;
    }

    /**
     * Declared static, so it can be created and serialized without an outer ApplyRefundResp
     * instance; its title and content are plain strings, null until set.
     */
    public static class StayMessageListBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Pairs a code with a name for one refund reason. As a static nested Serializable class, it is
     * written out as part of the enclosing list without needing an outer instance.
     */
    public static class SurrenderReasonListBean implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
