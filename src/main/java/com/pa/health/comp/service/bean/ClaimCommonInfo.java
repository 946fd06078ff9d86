/*
 * Bundles common claim settings and failure details. These are the apply id, a failure type and
 * its message, certificate type, agreement text, several jkb-named values, auth and signing
 * notices, a replace-amount tip and the claim type. Most string fields start as empty strings and
 * read "" when unset; claimsApplyId, failType and failTypeMsg start null. replaceAmtTip and the
 * four strings after claimsType are public and have no accessors, while the rest go through
 * getters and setters.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * 描述：claimListFailDialogFailType，
 */

public class ClaimCommonInfo implements Serializable {

    /**
     * Fixed stream version; changing it makes instances serialized before the change fail to load.
     */
    private static final long serialVersionUID = 225329374849079053L;
    private String claimsApplyId;
    private String failType;
    /**
     * Message for the failType code; nothing here checks that the two match.
     */
    private String failTypeMsg;

    private String certType = "";
    private String agreement = "";
    private String jkbOpen = "";
    private String wordTitle = "";
    private String jkbTip = "";
    /**
     * Flag kept as text. No accepted values are defined here, so callers decide what counts as
     * yes.
     */
    private String isNeedAuth = "";
    private String signNotice = "";
    /**
     * Public and starts null; it is read as a field, since there is no getter.
     */
    public ClaimReplaceAmtBean replaceAmtTip;
    private String claimsType = "";

    /**
     * Public text fields read directly. Each starts as "" rather than null.
     */
    public String authReuseWord = "";
    /**
     * Like isNeedAuth, a text flag with no values defined in this class.
     */
    public String isForceJkbPay = "";
    public String patientIsAdult = "";
    public String isRemind = "";

    public String getClaimsApplyId() {
        return claimsApplyId;
    }

    public void setClaimsApplyId(String claimsApplyId) {
        this.claimsApplyId = claimsApplyId;
    }

    public String getFailType() {
        return failType;
    }

    public void setFailType(String failType) {
        this.failType = failType;
    }

    public String getFailTypeMsg() {
        return failTypeMsg;
    }

    public void setFailTypeMsg(String failTypeMsg) {
        this.failTypeMsg = failTypeMsg;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getJkbOpen() {
        return jkbOpen;
    }

    public void setJkbOpen(String jkbOpen) {
        this.jkbOpen = jkbOpen;
    }

    public String getWordTitle() {
        return wordTitle;
    }

    public void setWordTitle(String wordTitle) {
        this.wordTitle = wordTitle;
    }

    public String getJkbTip() {
        return jkbTip;
    }

    public void setJkbTip(String jkbTip) {
        this.jkbTip = jkbTip;
    }

    public String getIsNeedAuth() {
        return isNeedAuth;
    }

    public void setIsNeedAuth(String isNeedAuth) {
        this.isNeedAuth = isNeedAuth;
    }

    public String getSignNotice() {
        return signNotice;
    }

    public void setSignNotice(String signNotice) {
        this.signNotice = signNotice;
    }

    public String getClaimsType() {
        return claimsType;
    }

    public void setClaimsType(String claimsType) {
        this.claimsType = claimsType;
    }

}
