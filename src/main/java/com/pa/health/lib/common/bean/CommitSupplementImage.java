/*
 * Serializable record for submitting supplementary images, holding applicant and document details
 * plus an optional nested delivery address. Fields start null, and the amount starts at 0, until
 * populated.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

public class CommitSupplementImage implements Serializable {

    /**
     * applyTime : ${申请时间}
     * insurantPersonName : ${投保人}
     * docuno : ${单号}
     * applyExamAmt : ${申请金额}
     */

    private String applyTime;
    private String insurantPersonName;
    private String docuno;
    /**
     * Held as an int, so a missing amount reads as 0 and no fractional amount can be stored.
     */
    private int applyExamAmt;
    private String additionalTip;
    private String claimsApplyId;
    /**
     * Null when no delivery address was supplied, so callers must check it before reading the
     * receiver or phone.
     */
    private ClaimsDeliveryAddressBean claimsDeliveryAddress;

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getInsurantPersonName() {
        return insurantPersonName;
    }

    public void setInsurantPersonName(String insurantPersonName) {
        this.insurantPersonName = insurantPersonName;
    }

    public String getDocuno() {
        return docuno;
    }

    public void setDocuno(String docuno) {
        this.docuno = docuno;
    }

    public int getApplyExamAmt() {
        return applyExamAmt;
    }

    public void setApplyExamAmt(int applyExamAmt) {
        this.applyExamAmt = applyExamAmt;
    }

    public String getAdditionalTip() {
        return additionalTip;
    }

    public void setAdditionalTip(String additionalTip) {
        this.additionalTip = additionalTip;
    }

    public String getClaimsApplyId() {
        return claimsApplyId;
    }

    public void setClaimsApplyId(String claimsApplyId) {
        this.claimsApplyId = claimsApplyId;
    }

    public ClaimsDeliveryAddressBean getClaimsDeliveryAddress() {
        return claimsDeliveryAddress;
    }

    public void setClaimsDeliveryAddress(ClaimsDeliveryAddressBean claimsDeliveryAddress) {
        this.claimsDeliveryAddress = claimsDeliveryAddress;
    }

    /**
     * Static so it needs no outer instance; it must stay Serializable, or serializing the parent
     * fails with NotSerializableException whenever this field is set.
     */
    public static class ClaimsDeliveryAddressBean implements Serializable {

        private String deliveryAddress;
        private String receiver;
        private String receiverPhone;

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }
    }
}
