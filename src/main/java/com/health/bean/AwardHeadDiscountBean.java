/*
 * Serializable header data for an insurance discount award: policy and order numbers, names,
 * credit score and discount texts. Most members are plain accessors. getInsuranceNameHighlight
 * returns an empty string in place of null. getTopLeftStr builds the left caption from the insured
 * person's name and the insurance name. getTopRightStr shows the credit score only when the
 * insured person is the user.
 */
package com.health.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 奖励活动顶部优惠信息
 *
 */
public class AwardHeadDiscountBean implements Serializable {
    private static final long serialVersionUID = -7113598235236996488L;
    private String policyId;      // 保单ID
    private String insuranceName; // 保单名称
    private String insuranceNameHighlight;//保单名称高亮
    private String healthCreditScore;   //健康信用分
    private String currentDiscountTitle; //当前优惠折扣标题
    private String currentDiscountPercent; //当前优惠折扣百分比
    private String nextThePremium; //下阶段保费
    private String rewardRules; //奖励规则
    private String preferentialInstruction; //优惠说明
    private String preferentialInstructionCaption; //优惠说明caption
    private String insurantName;// 被保人姓名
    private String orderNo;// 订单号
    private String insurantIsSelf;// 是否为本人
    private String policyNo;//保单号

    /**
     * Returns "" instead of null, so callers can use the highlight text without a null check.
     */
    public String getInsuranceNameHighlight() {
        return insuranceNameHighlight == null ? "" : insuranceNameHighlight;
    }

    public void setInsuranceNameHighlight(String insuranceNameHighlight) {
        this.insuranceNameHighlight = insuranceNameHighlight;
    }

    public String getPreferentialInstructionCaption() {
        return preferentialInstructionCaption;
    }

    public void setPreferentialInstructionCaption(String preferentialInstructionCaption) {
        this.preferentialInstructionCaption = preferentialInstructionCaption;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getHealthCreditScore() {
        return healthCreditScore;
    }

    public void setHealthCreditScore(String healthCreditScore) {
        this.healthCreditScore = healthCreditScore;
    }

    public String getCurrentDiscountTitle() {
        return currentDiscountTitle;
    }

    public void setCurrentDiscountTitle(String currentDiscountTitle) {
        this.currentDiscountTitle = currentDiscountTitle;
    }

    public String getCurrentDiscountPercent() {
        return currentDiscountPercent;
    }

    public void setCurrentDiscountPercent(String currentDiscountPercent) {
        this.currentDiscountPercent = currentDiscountPercent;
    }

    public String getNextThePremium() {
        return nextThePremium;
    }

    public void setNextThePremium(String nextThePremium) {
        this.nextThePremium = nextThePremium;
    }

    public String getRewardRules() {
        return rewardRules;
    }

    public void setRewardRules(String rewardRules) {
        this.rewardRules = rewardRules;
    }

    public String getPreferentialInstruction() {
        return preferentialInstruction;
    }

    public void setPreferentialInstruction(String preferentialInstruction) {
        this.preferentialInstruction = preferentialInstruction;
    }

    public String getInsurantName() {
        return insurantName;
    }

    public void setInsurantName(String insurantName) {
        this.insurantName = insurantName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInsurantIsSelf() {
        return insurantIsSelf;
    }

    public void setInsurantIsSelf(String insurantIsSelf) {
        this.insurantIsSelf = insurantIsSelf;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    /**
     * Empty or null parts are dropped, and the " | " separator appears only when both the insured
     * name and the insurance name are present.
     */
    public String getTopLeftStr() {
        StringBuilder topStr = new StringBuilder();
        topStr.append(TextUtils.isEmpty(insurantName) ? "" : insurantName);
        // The separator is added only after a non-empty name and only when an insurance name
        // follows, so no bar is left at either end. Example: name N and insurance P give "N | P";
        // only P gives "P"; only N gives "N"; both empty give "".
        if (topStr.length() != 0) {
            topStr.append(TextUtils.isEmpty(insuranceName) ? "" : " | ");
        }
        topStr.append(TextUtils.isEmpty(insuranceName) ? "" : insuranceName);
        return topStr.toString();
    }

    public String getTopRightStr() {
        // Only the exact text "1" shows the score; any other value, including null, gives "". The
        // score is returned as stored, so a null score comes back as null.
        if (TextUtils.equals("1", insurantIsSelf)) {
            return healthCreditScore;
        }
        return "";
    }
}
