/*
 * Holds one page of prize details as ContentBean rows. Each row names a policy, its product and
 * plan, the holder, the order time, and the prize the user earned for it. Every value is kept as
 * text, and any value the answer lacks stays null.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 奖励明细列表 (userPrizeListVersionTwo), 一页
 */
public class UserPrizeListVersionTwo implements Serializable {

    /**
     * Null when the answer lacks a list; an empty list means an empty page.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String policyNo;
        private String insuranceName;
        private String insurancePlanName;
        private String holderName;
        /**
         * The order time, as text in whatever format the answer uses.
         */
        private String orderTime;
        /**
         * The prize for this order, as text; parse it before adding rows together.
         */
        private String userPrize;

        public String getPolicyNo() {
            return policyNo;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getInsurancePlanName() {
            return insurancePlanName;
        }

        public void setInsurancePlanName(String insurancePlanName) {
            this.insurancePlanName = insurancePlanName;
        }

        public String getHolderName() {
            return holderName;
        }

        public void setHolderName(String holderName) {
            this.holderName = holderName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getUserPrize() {
            return userPrize;
        }

        public void setUserPrize(String userPrize) {
            this.userPrize = userPrize;
        }
    }
}
