/*
 * Carries what a policy list or policy detail screen needs for its authentication prompt: whether
 * to show it, a card title, the tip text, and whether to show a share button. The two flags are
 * strings that the field docs define as "1" or "0", not booleans, and nothing here converts them.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * 我的保单/保单详情 认证提示信息的bean
 */
public class MyOrderAuthTipInfo implements Serializable {

    private static final long serialVersionUID = 912509141853784212L;

    /**
     * 是否显示认证提示语  1:显示 0:不显示
     */
    private String flagShowAuthTip;

    /**
     * 认证卡片标题
     */
    private String authTitleInfo;

    /**
     * 认证提示信息
     */
    private String authBeforeTipInfo;

    /**
     * 是否展示分享按钮：1-展示，0-不展示
     */
    private String activityShareShow;

    /**
     * Returns the raw string; null means the flag was never set, and this class does not compare
     * it with "1" or "0".
     */
    public String getFlagShowAuthTip() {
        return flagShowAuthTip;
    }

    public void setFlagShowAuthTip(String flagShowAuthTip) {
        this.flagShowAuthTip = flagShowAuthTip;
    }

    public String getAuthTitleInfo() {
        return authTitleInfo;
    }

    public void setAuthTitleInfo(String authTitleInfo) {
        this.authTitleInfo = authTitleInfo;
    }

    public String getAuthBeforeTipInfo() {
        return authBeforeTipInfo;
    }

    public void setAuthBeforeTipInfo(String authBeforeTipInfo) {
        this.authBeforeTipInfo = authBeforeTipInfo;
    }

    public String getActivityShareShow() {
        return activityShareShow;
    }

    public void setActivityShareShow(String activityShareShow) {
        this.activityShareShow = activityShareShow;
    }
}
