/*
 * Wraps the single link for the online service entry; the URL stays null until
 * setServiceOnLineLinkUrl is called, so check it before use.
 */
package com.pa.health.bean;

import java.io.Serializable;

public class OnlineServiceInfo implements Serializable {
    private static final long serialVersionUID = -3049884076622675590L;
    private String serviceOnLineLinkUrl;

    public String getServiceOnLineLinkUrl() {
        return serviceOnLineLinkUrl;
    }

    public void setServiceOnLineLinkUrl(String serviceOnLineLinkUrl) {
        this.serviceOnLineLinkUrl = serviceOnLineLinkUrl;
    }
}
