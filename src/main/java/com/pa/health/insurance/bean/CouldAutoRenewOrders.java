/*
 * Reports how many orders could be switched to auto-renewal, together with the title, message,
 * link, status and button label for a dialog about them. It is a serializable bean with plain
 * accessors.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class CouldAutoRenewOrders implements Serializable {

    private static final long serialVersionUID = -8631348458436490838L;
    /**
     * A primitive int, so an instance never given a count reports 0 rather than null.
     */
    private int count;
    private String renewalNoticeAPPUrl;
    private String dialogTitle;
    private String dialogMsg;
    /**
     * Stored as given; no URL format is checked.
     */
    private String routerUrl;
    /**
     * Held as a free-form string; this class defines no allowed status values.
     */
    private String dialogStatus;
    private String buttonText;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRenewalNoticeAPPUrl() {
        return renewalNoticeAPPUrl;
    }

    public void setRenewalNoticeAPPUrl(String renewalNoticeAPPUrl) {
        this.renewalNoticeAPPUrl = renewalNoticeAPPUrl;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getDialogMsg() {
        return dialogMsg;
    }

    public void setDialogMsg(String dialogMsg) {
        this.dialogMsg = dialogMsg;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public String getDialogStatus() {
        return dialogStatus;
    }

    public void setDialogStatus(String dialogStatus) {
        this.dialogStatus = dialogStatus;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
