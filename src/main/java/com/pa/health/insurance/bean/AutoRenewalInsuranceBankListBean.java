/*
 * Carries the bank and region lists plus two URL strings for auto-renewal as a serializable holder
 * with plain accessors.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自动续保银行及地区列表信息
 */
public class AutoRenewalInsuranceBankListBean implements Serializable {

    private static final long serialVersionUID = 8288533768512717745L;
    /**
     * Typed as List<Object>, so elements have no compile-time shape; readers must cast or inspect
     * each one.
     */
    private List<Object> bankInfo;
    private List<Object> regionInfo;
    private String renewalNoticeAPPUrl;
    private String payAccountServerUrl;

    /**
     * Keeps the caller's list reference, so later changes to that list show through the getter.
     */
    public void setBankInfo(List<Object> bankInfo) {
        this.bankInfo = bankInfo;
    }

    public List<Object> getBankInfo() {
        return bankInfo;
    }

    public void setRegionInfo(List<Object> regionInfo) {
        this.regionInfo = regionInfo;
    }

    public List<Object> getRegionInfo() {
        return regionInfo;
    }

    public String getRenewalNoticeAPPUrl() {
        return renewalNoticeAPPUrl;
    }

    public void setRenewalNoticeAPPUrl(String renewalNoticeAPPUrl) {
        this.renewalNoticeAPPUrl = renewalNoticeAPPUrl;
    }

    public String getPayAccountServerUrl() {
        return payAccountServerUrl;
    }

    public void setPayAccountServerUrl(String payAccountServerUrl) {
        this.payAccountServerUrl = payAccountServerUrl;
    }
}
