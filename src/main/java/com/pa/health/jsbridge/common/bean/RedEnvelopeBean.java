package com.pa.health.jsbridge.common.bean;

import java.io.Serializable;

/**
 * A page's request to open a WeChat mini program (red envelope): its user name, path and type.
 */
public class RedEnvelopeBean implements Serializable {
    private String userName;
    private String path;
    private int miniProgramType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }
}
