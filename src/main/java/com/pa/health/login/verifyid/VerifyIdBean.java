package com.pa.health.login.verifyid;

import java.io.Serializable;

/**
 * The answer of the identity verification: desc is the message shown to the user.
 */
public class VerifyIdBean implements Serializable {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
