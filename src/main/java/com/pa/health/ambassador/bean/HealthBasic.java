/*
 * Holds two URL strings, one for a share prize agreement page and one for a rule page, as a
 * serializable bean; setters store them unchanged and getters return them, null until set.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;

public class HealthBasic implements Serializable {

    private static final long serialVersionUID = -3779690568266504007L;
    private String sharePrizeAgreementCommonUrl;
    private String sharePrizeRuleCommonUrl;

    public void setSharePrizeRuleCommonUrl(String sharePrizeRuleCommonUrl) {
        this.sharePrizeRuleCommonUrl = sharePrizeRuleCommonUrl;
    }

    public String getSharePrizeAgreementCommonUrl() {
        return sharePrizeAgreementCommonUrl;
    }

    public String getSharePrizeRuleCommonUrl() {
        return sharePrizeRuleCommonUrl;
    }

    public void setSharePrizeAgreementCommonUrl(String sharePrizeAgreementCommonUrl) {
        this.sharePrizeAgreementCommonUrl = sharePrizeAgreementCommonUrl;
    }

}
