/*
 * Holds one page of order entries, each a flat record of an int type and seven strings. This class
 * has no paging field, so a caller judges the end of the data from the list size alone and needs
 * to treat a null list as empty.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户经理销售订单 (one page; fewer than 10 entries means the last page)
 */
public class AgentPolicyList implements Serializable {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * A primitive int, so an unset type reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int type;
        private String orderNo;
        /**
         * The order number and policy number are separate strings, and either may be null when not
         * set.
         */
        private String policyNo;
        private String insuranceName;
        private String holderName;
        private String phone;
        /**
         * The order time is a plain string, passed through as set with no date parsing.
         */
        private String orderTime;
        /**
         * The price stays a string, so nothing here rounds or parses currency. Any arithmetic
         * needs a parse by the caller.
         */
        private String price;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
