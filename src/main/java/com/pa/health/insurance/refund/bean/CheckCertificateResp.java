/*
 * Holds the result of a certificate check as three strings: a check status, a reminder text and a
 * link to follow. It is Serializable with a fixed version id, so it can be passed as a single
 * Intent extra.
 */
package com.pa.health.insurance.refund.bean;

import java.io.Serializable;

public class CheckCertificateResp implements Serializable {

    private static final long serialVersionUID = 5415102320412428806L;
    //校验状态
    private String checkStatus;
    //提示语
    private String remindWord;
    //跳转链接
    private String routerUrl;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getRemindWord() {
        return remindWord;
    }

    public void setRemindWord(String remindWord) {
        this.remindWord = remindWord;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }
}
