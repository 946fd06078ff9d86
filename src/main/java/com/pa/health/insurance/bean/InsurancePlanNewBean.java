/*
 * Serializable result holding plan info: final price, coverage-display flag, limit type, plan list
 * and duty list, with accessors and no logic. The same data appears on InsuranceDetailNewBean,
 * partly under different names.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * description: 保险计划信息
 *
 * </pre>
 */
public class InsurancePlanNewBean implements Serializable{

    /**
     * Total price kept as a String, unlike the float minPrice of InsuranceDetailNewBean, so any
     * arithmetic needs parsing first.
     */
    private String finalPrice;//保险总价

    private String showShareCoverage; //保险保障详情的显示标志

    private int insuranceArrangeLimit; //限制类型

    /**
     * Plural name here, against insuranceArrange on InsuranceDetailNewBean; code copying between
     * the two beans must map the names by hand.
     */
    private List<InsuranceArrange> insuranceArranges;  //保险计划列表

    private List<InsuranceDutyDisplayBean> insuranceDutyDisplays;   //责任说明

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getShowShareCoverage() {
        return showShareCoverage;
    }

    public void setShowShareCoverage(String showShareCoverage) {
        this.showShareCoverage = showShareCoverage;
    }

    public int getInsuranceArrangeLimit() {
        return insuranceArrangeLimit;
    }

    public void setInsuranceArrangeLimit(int insuranceArrangeLimit) {
        this.insuranceArrangeLimit = insuranceArrangeLimit;
    }

    public List<InsuranceArrange> getInsuranceArranges() {
        return insuranceArranges;
    }

    public void setInsuranceArranges(List<InsuranceArrange> insuranceArranges) {
        this.insuranceArranges = insuranceArranges;
    }

    public List<InsuranceDutyDisplayBean> getInsuranceDutyDisplays() {
        return insuranceDutyDisplays;
    }

    public void setInsuranceDutyDisplays(List<InsuranceDutyDisplayBean> insuranceDutyDisplays) {
        this.insuranceDutyDisplays = insuranceDutyDisplays;
    }

}
