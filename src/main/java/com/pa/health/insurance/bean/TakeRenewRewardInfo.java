/*
 * Serializable holder of the reward dialog's title and msg, both plain strings that stay null
 * until set.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * Answer to taking a renewal reward: the dialog texts.
 */
public class TakeRenewRewardInfo implements Serializable {
    private String title;
    private String msg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
