/*
 * Serializable holder for the service link returned by the link query; the link stays null until
 * set.
 */
package com.base.onlineservice;

import java.io.Serializable;

/**
 * @desc 一键呼叫的服务信息类
 **/
public class OnlineServiceInfo implements Serializable {

    /**
     * 服务跳链Url
     */
    private String serviceOnLineLinkUrl;

    public String getServiceOnLineLinkUrl() {
        return serviceOnLineLinkUrl;
    }

    public void setServiceOnLineLinkUrl(String serviceOnLineLinkUrl) {
        this.serviceOnLineLinkUrl = serviceOnLineLinkUrl;
    }
}
