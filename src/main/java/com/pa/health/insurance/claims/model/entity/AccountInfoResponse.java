/*
 * Holds the payload of getReceiptMethodInfo, which AccountPresenterImpl hands to
 * setAccountInitInfo. Fields such as isRemind and isForceJkbPay are typed as strings and default
 * to empty, while replaceAmtTip stays null until set.
 */
package com.pa.health.insurance.claims.model.entity;

import java.io.Serializable;

public class AccountInfoResponse implements Serializable {

    public String certType = "";
    public String agreement = "";
    public String jkbOpen = "";
    public String wordTitle = "";
    public String jkbTip = "";
    public String isRemind = "";
    public String isNeedAuth = "";
    public String signNotice = "";
    public String claimsType = "";
    public AccountReplaceAmtBean replaceAmtTip;
    public String authReuseWord = "";
    public String isForceJkbPay = "";
    public String patientIsAdult = "";
}
