/*
 * Serializable wrapper around a list of customer entries. Each entry holds a person's name,
 * number, birthday, service organisation, claims contact details and two status strings. The outer
 * class exposes only the list, and every entry field is a string reached through its own getter
 * and setter.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;
import java.util.List;

public class RelativeCustomerInfo implements Serializable {

    /**
     * Fixed so that streams written with this class keep deserializing after compatible edits;
     * changing it makes previously serialized data unreadable.
     */
    private static final long serialVersionUID = -4123431945096062076L;

    /**
     * Null until set; the class never creates an empty list itself.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        /**
         * Every string here defaults to "" except serviceOrgCode and serviceOrgName. Those two
         * stay null when their setters are never called, so only they need null checks in that
         * case.
         */
        private String customerName = "";
        private String customerNo = "";
        private String birthday = "";
        private String serviceOrgCode;
        private String serviceOrgName;
        private String claimsEmail = "";
        private String claimsPhone = "";
        /**
         * isAdult and isApplicant are strings rather than booleans, so any test on them must
         * compare string values.
         */
        private String isAdult = "";
        private String isApplicant = "";

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerNo() {
            return customerNo;
        }

        public void setCustomerNo(String customerNo) {
            this.customerNo = customerNo;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getServiceOrgCode() {
            return serviceOrgCode;
        }

        public void setServiceOrgCode(String serviceOrgCode) {
            this.serviceOrgCode = serviceOrgCode;
        }

        public String getServiceOrgName() {
            return serviceOrgName;
        }

        public void setServiceOrgName(String serviceOrgName) {
            this.serviceOrgName = serviceOrgName;
        }

        public String getClaimsEmail() {
            return claimsEmail;
        }

        public void setClaimsEmail(String claimsEmail) {
            this.claimsEmail = claimsEmail;
        }

        public String getClaimsPhone() {
            return claimsPhone;
        }

        public void setClaimsPhone(String claimsPhone) {
            this.claimsPhone = claimsPhone;
        }

        public String getIsAdult() {
            return isAdult;
        }

        public void setIsAdult(String isAdult) {
            this.isAdult = isAdult;
        }

        public String getIsApplicant() {
            return isApplicant;
        }

        public void setIsApplicant(String isApplicant) {
            this.isApplicant = isApplicant;
        }


    }
}
