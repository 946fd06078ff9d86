/*
 * Serializable list answer: isNewUser is an int flag, activityUrl is the campaign page that goes
 * with it, and renewalPolicyList holds the policies, each identified by four strings.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's policies that can be renewed, and the campaign page for new users (isNewUser 1).
 */
public class RenewalPolicyListBean implements Serializable {
    /**
     * An int, so an unset flag reads 0; only 1 is given a meaning.
     */
    private int isNewUser;
    private String activityUrl;
    /**
     * Returned as stored, and null rather than an empty list until it is set.
     */
    private List<RenewalPolicy> renewalPolicyList;

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public List<RenewalPolicy> getRenewalPolicyList() {
        return renewalPolicyList;
    }

    public void setRenewalPolicyList(List<RenewalPolicy> renewalPolicyList) {
        this.renewalPolicyList = renewalPolicyList;
    }

    /**
     * One renewable policy; policyId, policyNo, subPolicyNo and orderNo are stored separately and
     * none is derived from another.
     */
    public static class RenewalPolicy implements Serializable {
        private String policyId;
        private String policyNo;
        private String subPolicyNo;
        private String orderNo;

        public String getPolicyId() {
            return policyId;
        }

        public void setPolicyId(String policyId) {
            this.policyId = policyId;
        }

        public String getPolicyNo() {
            return policyNo;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public String getSubPolicyNo() {
            return subPolicyNo;
        }

        public void setSubPolicyNo(String subPolicyNo) {
            this.subPolicyNo = subPolicyNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
