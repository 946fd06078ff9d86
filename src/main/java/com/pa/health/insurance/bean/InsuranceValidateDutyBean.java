/*
 * Serializable result of a duty validation: recommendation text and flag, recommended and result
 * plan ids, current amount, tip text, and the duties that were cancelled. Only accessors are
 * present, with no checks between fields.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class InsuranceValidateDutyBean implements Serializable {

    private String topMessage;  //推荐文案
    /**
     * A String flag, not a boolean; null means the value was not set.
     */
    private String isShowMessage; //是否有高亮推荐
    private String planId; // 推荐计划id
    private String insuranceId;
    /**
     * Kept apart from planId, so the two can hold different plan ids; both are Strings.
     */
    private String resultPlanId;
    private String supportCaseName; // 产品支持案例、展业技巧

    /**
     * An amount stored as text; parse it before any arithmetic.
     */
    private String sinInsMoney; //当前投保金额

    private String tipMessage; // 温馨提示

    /**
     * Reuses InsuranceDutyDisplayBean, so each cancelled duty carries the same id, title and price
     * fields as a listed one.
     */
    private List<InsuranceDutyDisplayBean> cancelDutyList; // 被取消的责任

    public String getTopMessage() {
        return topMessage;
    }

    public void setTopMessage(String topMessage) {
        this.topMessage = topMessage;
    }

    public String getIsShowMessage() {
        return isShowMessage;
    }

    public void setIsShowMessage(String isShowMessage) {
        this.isShowMessage = isShowMessage;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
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

    public String getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    public List<InsuranceDutyDisplayBean> getCancelDutyList() {
        return cancelDutyList;
    }

    public void setCancelDutyList(List<InsuranceDutyDisplayBean> cancelDutyList) {
        this.cancelDutyList = cancelDutyList;
    }


}
