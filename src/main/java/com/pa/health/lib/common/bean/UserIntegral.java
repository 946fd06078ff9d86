/*
 * Serializable points summary: a points value kept as a string, a list of banner models, several
 * URL strings, an expiry reminder text and two int values. Everything is reached through getters
 * and setters with no further logic.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;
import java.util.List;

public class UserIntegral implements Serializable {

    /**
     * upgradeMiles and sourceType are primitive ints, so an unset value reads 0 and cannot be told
     * apart from an explicit 0.
     */
    public int getUpgradeMiles() {
        return upgradeMiles;
    }

    public void setUpgradeMiles(int upgradeMiles) {
        this.upgradeMiles = upgradeMiles;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    private String expireIntegralDesc;//积分过期提醒

    public String getExpireIntegralDesc() {
        return expireIntegralDesc;
    }

    public void setExpireIntegralDesc(String expireIntegralDesc) {
        this.expireIntegralDesc = expireIntegralDesc;
    }

    private String winIntegralUrl;
    /**
     * The points value is a string, so any arithmetic on it needs parsing first.
     */
    private String integral;
    /**
     * Null until set. getBanner returns the stored list itself, so callers share it with this
     * object.
     */
    private List<BannerModel> banner;
    private String upgradeUrl;
    private String pointDetailUrl;
    private int upgradeMiles;
    private int sourceType;

    public String getWinIntegralUrl() {
        return winIntegralUrl;
    }

    public void setWinIntegralUrl(String winIntegralUrl) {
        this.winIntegralUrl = winIntegralUrl;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    public String getPointDetailUrl() {
        return pointDetailUrl;
    }

    public void setPointDetailUrl(String pointDetailUrl) {
        this.pointDetailUrl = pointDetailUrl;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public List<BannerModel> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerModel> banner) {
        this.banner = banner;
    }

    private static final long serialVersionUID = 1007724498396489904L;
}
