/*
 * Carries the account's transaction password status: whether to show the password button, whether
 * a password is set, the H5 page URL for managing it and the button caption. Every value is a
 * string stored as received, with plain getters and setters and no checks.
 */
package com.pa.health.bean;

import java.io.Serializable;

public class UserHasPasswordBean implements Serializable {

    /**
     * flagShowPwdButton : 1   显示按钮
     * yztPwdUrl : 掌通卡交易密码 h5url
     * flagHasPwd : 1   是否有设置密码，1---标识设置， 0----标识未设置
     * SetPwdButtonCaption : 重置交易密码    -- caption
     */

    private static final long serialVersionUID = -1721457457311487150L;
    private String flagShowPwdButton;
    private String yztPwdUrl;
    private String flagHasPwd;
    /**
     * The flags above are strings, so tests compare text such as "1" or "0"; a null flag means it
     * was never set, and the capitalised field name is matched by the accessor names
     * getSetPwdButtonCaption and setSetPwdButtonCaption.
     */
    private String SetPwdButtonCaption;

    public String getFlagShowPwdButton() {
        return flagShowPwdButton;
    }

    public void setFlagShowPwdButton(String flagShowPwdButton) {
        this.flagShowPwdButton = flagShowPwdButton;
    }

    public String getFlagHasPwd() {
        return flagHasPwd;
    }

    public void setFlagHasPwd(String flagHasPwd) {
        this.flagHasPwd = flagHasPwd;
    }

    public String getYztPwdUrl() {
        return yztPwdUrl;
    }

    public void setYztPwdUrl(String yztPwdUrl) {
        this.yztPwdUrl = yztPwdUrl;
    }

    public String getSetPwdButtonCaption() {
        return SetPwdButtonCaption;
    }

    public void setSetPwdButtonCaption(String SetPwdButtonCaption) {
        this.SetPwdButtonCaption = SetPwdButtonCaption;
    }

}
