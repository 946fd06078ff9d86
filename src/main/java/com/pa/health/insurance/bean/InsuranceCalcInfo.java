/*
 * Serializable model of a product's premium setup. Plans are linked to their inputs through
 * insPlanId. The plan whose isDefault equals INSURANCE_CALC_PLAN_DEFAULT is the selected one, and
 * looking up its insPlanId in elements gives that plan's list of ElementsBean. Each element's
 * dataType holds one of the INSURANCE_CALC_ELEMENTS_TYPE_* codes, which says which of its other
 * fields drive the input.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The premium calculation setup of a product: its plans, elements and duties.
 */
public class InsuranceCalcInfo implements Serializable {

    /** isDefault of the plan that is selected. */
    public static final String INSURANCE_CALC_PLAN_DEFAULT = "1";
    /** dataType of an element: a row of buttons. */
    public static final String INSURANCE_CALC_ELEMENTS_TYPE_1 = "1";
    /** dataType of an element: a date (seconds) picked between startDate and endDate. */
    public static final String INSURANCE_CALC_ELEMENTS_TYPE_2 = "2";
    /** dataType of an element: one value picked from valueList. */
    public static final String INSURANCE_CALC_ELEMENTS_TYPE_3 = "3";
    /** dataType of an element: a switch shown as a row of buttons. */
    public static final String INSURANCE_CALC_ELEMENTS_TYPE_4 = "4";

    /**
     * Held as a string, not a number, so it must be parsed before any arithmetic.
     */
    private String minPrice;
    /**
     * Each entry's insPlanId is a key of elements; a plan with no entry there gets null from
     * Map.get.
     */
    private List<InsPlansBean> insPlans;
    /** The elements of each plan, keyed by insPlanId. */
    private Map<String, List<ElementsBean>> elements;
    /**
     * Same element type as the duty list in InsuranceCalcPriceBean.
     */
    private List<InsuranceDutyDisplayBean> insuranceDutyDisplays;
    /** Sent back as JSON with every price request. */
    private List<Object> specialElements;

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public List<InsPlansBean> getInsPlans() {
        return insPlans;
    }

    public void setInsPlans(List<InsPlansBean> insPlans) {
        this.insPlans = insPlans;
    }

    public Map<String, List<ElementsBean>> getElements() {
        return elements;
    }

    public void setElements(Map<String, List<ElementsBean>> elements) {
        this.elements = elements;
    }

    public List<InsuranceDutyDisplayBean> getInsuranceDutyDisplays() {
        return insuranceDutyDisplays;
    }

    public void setInsuranceDutyDisplays(List<InsuranceDutyDisplayBean> insuranceDutyDisplays) {
        this.insuranceDutyDisplays = insuranceDutyDisplays;
    }

    /**
     * Typed as Object, so nothing here fixes the shape of an entry.
     */
    public List<Object> getSpecialElements() {
        return specialElements;
    }

    public void setSpecialElements(List<Object> specialElements) {
        this.specialElements = specialElements;
    }

    public static class InsPlansBean implements Serializable {
        /**
         * The key of this plan's element list in the outer elements map.
         */
        private String insPlanId;
        private String insPlanName;
        /**
         * Compared as text with INSURANCE_CALC_PLAN_DEFAULT; any other value, null included, marks
         * a plan that is not selected.
         */
        private String isDefault;

        public String getInsPlanId() {
            return insPlanId;
        }

        public void setInsPlanId(String insPlanId) {
            this.insPlanId = insPlanId;
        }

        public String getInsPlanName() {
            return insPlanName;
        }

        public void setInsPlanName(String insPlanName) {
            this.insPlanName = insPlanName;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }

    public static class ElementsBean implements Serializable {
        private String code;
        private String name;
        /**
         * Holds one of the INSURANCE_CALC_ELEMENTS_TYPE_* codes as text and decides which other
         * fields apply; for example, "2" uses startDate and endDate, and "3" uses valueList.
         */
        private String dataType;
        private String defaultValue;
        private String inputMsg;
        private String message;
        /** Bounds of a date element, in seconds. */
        private String startDate;
        /**
         * Upper bound, paired with startDate. Both are strings of seconds, so they must be
         * compared as numbers: as text, "999" sorts after "1000".
         */
        private String endDate;
        /**
         * Choices of a type 3 element, each a code paired with a name.
         */
        private List<ValueListBean> valueList;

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

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public String getInputMsg() {
            return inputMsg;
        }

        public void setInputMsg(String inputMsg) {
            this.inputMsg = inputMsg;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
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

        public List<ValueListBean> getValueList() {
            return valueList;
        }

        public void setValueList(List<ValueListBean> valueList) {
            this.valueList = valueList;
        }
    }

    /**
     * One choice: code and name strings, both null until set.
     */
    public static class ValueListBean implements Serializable {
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
