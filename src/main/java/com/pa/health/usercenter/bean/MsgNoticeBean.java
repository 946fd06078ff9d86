/*
 * Serializable holder for a single string isShow flag with its getter and setter.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * 消息提示实体
 */
public class MsgNoticeBean implements Serializable {

    private String isShow;
    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

}
