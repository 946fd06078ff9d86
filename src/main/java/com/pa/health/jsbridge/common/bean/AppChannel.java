/*
 * Serializable bean holding a single channel string, read and written through its getter and
 * setter.
 */
package com.pa.health.jsbridge.common.bean;

import java.io.Serializable;

/**
 * app渠道实体类
 */
public class AppChannel implements Serializable {
    private String appChannel;//渠道值

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }
}
