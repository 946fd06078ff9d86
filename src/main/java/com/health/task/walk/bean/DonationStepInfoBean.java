/*
 * Serializable holder for the step-donation activity shown on the walk page: a list of detail
 * lines, a route for the button and an on/off flag for the entry.
 */
package com.health.task.walk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 走路挣钱-步数捐赠活动信息
 */

public class DonationStepInfoBean implements Serializable {
    //详情页
    private List<String> donationDetailList;
    //按钮跳转路由
    private String donationStepUrl;
    //入口开关
    private boolean switchFlag;

    public List<String> getDonationDetailList() {
        return donationDetailList;
    }

    public void setDonationDetailList(List<String> donationDetailList) {
        this.donationDetailList = donationDetailList;
    }

    public String getDonationStepUrl() {
        return donationStepUrl;
    }

    public void setDonationStepUrl(String donationStepUrl) {
        this.donationStepUrl = donationStepUrl;
    }

    /**
     * A freshly built instance returns false here, so the entry stays off unless the data sets it.
     */
    public boolean isSwitchFlag() {
        return switchFlag;
    }

    /**
     * Plain setter; nothing else in the bean reacts to a change.
     */
    public void setSwitchFlag(boolean switchFlag) {
        this.switchFlag = switchFlag;
    }
}
