/*
 * Serializable answer to a commit, filled and read through getters and setters with no checks. It
 * nests two types: ClaimsDeliveryAddressBean, which adds no fields to the ClaimDetailInfo bean it
 * extends but gives this answer its own type, and CommitButton, one button of the success page.
 */
package com.pa.health.lib.common.bean;

import com.cylevo.bean.ClaimDetailInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to a claim (or pre-claim, expense) commit: the case number, who and when, the notice, where
 * to post the paper materials, and the buttons to show on the success page.
 */
public class CommitSuccess implements Serializable {

    /**
     * claimsApplyId and docuno are two separate String ids; nothing here links them or derives one
     * from the other.
     */
    private String claimsApplyId;
    private String docuno;
    private String insurantPersonName;
    private String applyTime;
    /**
     * additionalTip and notice are independent texts that stay null until set.
     */
    private String additionalTip;
    private String notice;
    /**
     * Typed as the nested subclass, so setClaimsDeliveryAddress takes only that subclass, not a
     * bare ClaimDetailInfo.ClaimsDeliveryAddressBean.
     */
    private ClaimsDeliveryAddressBean claimsDeliveryAddress;
    /**
     * Holds a list despite the singular name; the setter stores the caller's list itself, so later
     * changes to that list show here, and the field is null until set, not empty.
     */
    private List<CommitButton> commitButton;

    public String getClaimsApplyId() {
        return claimsApplyId;
    }

    public void setClaimsApplyId(String claimsApplyId) {
        this.claimsApplyId = claimsApplyId;
    }

    public String getDocuno() {
        return docuno;
    }

    public void setDocuno(String docuno) {
        this.docuno = docuno;
    }

    public String getInsurantPersonName() {
        return insurantPersonName;
    }

    public void setInsurantPersonName(String insurantPersonName) {
        this.insurantPersonName = insurantPersonName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getAdditionalTip() {
        return additionalTip;
    }

    public void setAdditionalTip(String additionalTip) {
        this.additionalTip = additionalTip;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public ClaimsDeliveryAddressBean getClaimsDeliveryAddress() {
        return claimsDeliveryAddress;
    }

    public void setClaimsDeliveryAddress(ClaimsDeliveryAddressBean claimsDeliveryAddress) {
        this.claimsDeliveryAddress = claimsDeliveryAddress;
    }

    public List<CommitButton> getCommitButton() {
        return commitButton;
    }

    public void setCommitButton(List<CommitButton> commitButton) {
        this.commitButton = commitButton;
    }

    /** Same fields as the claim detail's delivery address. */
    public static class ClaimsDeliveryAddressBean extends ClaimDetailInfo.ClaimsDeliveryAddressBean {
    }

    /**
     * Three plain Strings with no checks; each is null unless set.
     */
    public static class CommitButton implements Serializable {
        private String buttonName;
        private String buttonUrl;
        private String eventId;

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }

        public void setButtonUrl(String buttonUrl) {
            this.buttonUrl = buttonUrl;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }
    }
}
