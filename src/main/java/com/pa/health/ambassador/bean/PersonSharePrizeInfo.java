/*
 * Serializable bean for a user's share prize amounts: total, not yet effective and withdrawable
 * amounts as strings, plus a rule page URL and an int amount field. Every field is a plain getter
 * and setter pair with no conversion.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;

/**
 * des ：用户信息及信息分享的奖金
 */

public class PersonSharePrizeInfo implements Serializable {

    private String totalAmount;
    private String noEffectAmount;
    private String canGetCash;
    private String sharePrizeRuleCommonUrl;
    /**
     * Unlike the other amounts this is an int, so it defaults to 0 rather than null when never
     * set.
     */
    private int hasPrizeAmount;

    public String getSharePrizeRuleCommonUrl() {
        return sharePrizeRuleCommonUrl;
    }

    public void setSharePrizeRuleCommonUrl(String sharePrizeRuleCommonUrl) {
        this.sharePrizeRuleCommonUrl = sharePrizeRuleCommonUrl;
    }

    public int getHasPrizeAmount() {
        return hasPrizeAmount;
    }

    public void setHasPrizeAmount(int hasPrizeAmount) {
        this.hasPrizeAmount = hasPrizeAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getNoEffectAmount() {
        return noEffectAmount;
    }

    public void setNoEffectAmount(String noEffectAmount) {
        this.noEffectAmount = noEffectAmount;
    }

    public String getCanGetCash() {
        return canGetCash;
    }

    public void setCanGetCash(String canGetCash) {
        this.canGetCash = canGetCash;
    }

}
