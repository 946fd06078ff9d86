/*
 * Holds one page of reward orders as a list of RewardOrder rows. Each row describes a policy
 * order: its number, status, product and plan names, holder, phone, time and price. The class has
 * no paging fields, only the rows.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 奖励订单列表 (userOrderListVersionTwo), 一页
 */
public class RewardOrderList implements Serializable {

    /**
     * Null when the answer has no list; an empty list means an empty page.
     */
    private List<RewardOrder> content;

    public List<RewardOrder> getContent() {
        return content;
    }

    public void setContent(List<RewardOrder> content) {
        this.content = content;
    }

    public static class RewardOrder implements Serializable {
        private String policyNo;
        /**
         * The only numeric field. Because an int cannot be null, it reads 0 both when the field is
         * absent and when the status is really 0.
         */
        private int orderStatus;
        private String insuranceName;
        private String insurancePlanName;
        private String holderName;
        private String phone;
        /**
         * Time and price, like the other fields, are kept as text, so parse them before sorting or
         * summing.
         */
        private String orderTime;
        private String orderPrice;

        public String getPolicyNo() {
            return policyNo;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }
    }
}
