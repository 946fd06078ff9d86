/*
 * Describes one liability item: its code, display name, coverage amount with a unit type code, a
 * daily subsidy limit, and an optional list of related items that carry only a code and a name.
 * Amounts stay as strings and no arithmetic is done on them here. Two constants name the unit
 * codes for yuan and for yuan per day.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class LiabItem implements Serializable {

    private static final long serialVersionUID = 5200982296074093456L;

    /**
     * 金额标识：元
     */
    public static final String FLAG_YUAN = "01";

    /**
     * 金额标识：元/日
     */
    public static final String FLAG_YUAN_PER_DAY = "02";

    private String liabItem;
    private String liabItemName;
    private String coverageAmount;
    /**
     * Held as a raw string; nothing in this class compares it with FLAG_YUAN or FLAG_YUAN_PER_DAY.
     */
    private String coverageAmountType;
    private String subsidyDailyLimit;
    private String isCommonInsurance;
    /**
     * Null until set; each entry repeats only the item code and name, with no amounts.
     */
    private List<CommonInsurance> commonInsuranceList;

    public String getLiabItem() {
        return liabItem;
    }

    public void setLiabItem(String liabItem) {
        this.liabItem = liabItem;
    }

    public String getLiabItemName() {
        return liabItemName;
    }

    public void setLiabItemName(String liabItemName) {
        this.liabItemName = liabItemName;
    }

    public String getCoverageAmount() {
        return coverageAmount;
    }

    public void setCoverageAmount(String coverageAmount) {
        this.coverageAmount = coverageAmount;
    }

    public String getCoverageAmountType() {
        return coverageAmountType;
    }

    public void setCoverageAmountType(String coverageAmountType) {
        this.coverageAmountType = coverageAmountType;
    }

    public String getSubsidyDailyLimit() {
        return subsidyDailyLimit;
    }

    public void setSubsidyDailyLimit(String subsidyDailyLimit) {
        this.subsidyDailyLimit = subsidyDailyLimit;
    }

    public String getIsCommonInsurance() {
        return isCommonInsurance;
    }

    public void setIsCommonInsurance(String isCommonInsurance) {
        this.isCommonInsurance = isCommonInsurance;
    }

    public List<CommonInsurance> getCommonInsuranceList() {
        return commonInsuranceList;
    }

    public void setCommonInsuranceList(List<CommonInsurance> commonInsuranceList) {
        this.commonInsuranceList = commonInsuranceList;
    }

    /**
     * Static nested class, so it can be created and serialized without an enclosing LiabItem. It
     * has the same two identifying fields as the outer class but no coverage values.
     */
    public static class CommonInsurance implements Serializable {

        private static final long serialVersionUID = -7459351098245296925L;

        private String liabItem;
        private String liabItemName;

        public String getLiabItem() {
            return liabItem;
        }

        public void setLiabItem(String liabItem) {
            this.liabItem = liabItem;
        }

        public String getLiabItemName() {
            return liabItemName;
        }

        public void setLiabItemName(String liabItemName) {
            this.liabItemName = liabItemName;
        }
    }
}
