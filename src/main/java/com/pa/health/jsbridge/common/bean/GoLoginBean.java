/*
 * Serializable bean of four string fields describing a login request. They cover whether to reload
 * the current page after login, extra login parameters, the source phone, and an activity share
 * channel id.
 */
package com.pa.health.jsbridge.common.bean;

import java.io.Serializable;

/**
 * 登录
 */
public class GoLoginBean implements Serializable {
    /**
     * Stored as a String rather than a boolean, so any reader must interpret its text itself.
     */
    private String reloadCurrentPage;//登录成功之后是否需要重新加载当前页

    public String getReloadCurrentPage() {
        return reloadCurrentPage;
    }

    public void setReloadCurrentPage(String reloadCurrentPage) {
        this.reloadCurrentPage = reloadCurrentPage;
    }

    private String loginParam;//登录参数

    public String getLoginParam() {
        return loginParam;
    }

    public void setLoginParam(String loginParam) {
        this.loginParam = loginParam;
    }

    //渠道来源及帐号
    private String sourcePhone;

    public String getSourcePhone() {
        return sourcePhone;
    }

    public void setSourcePhone(String sourcePhone) {
        this.sourcePhone = sourcePhone;
    }

    //活动渠道id
    private String shareChannel;

    public String getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }
}
