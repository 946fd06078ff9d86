/*
 * Carries three values that describe where a medical service entry leads: a direct URL, a URL for
 * native routing, and a jump-type string. Nothing here chooses between the two URLs; they are
 * plain properties.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class MedicalServiceInfo implements Serializable {
    private String serviceUrl; //直接链接
    private String routeServiceUrl;//native智能路由;
    private String urlType;// 跳转类型

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getRouteServiceUrl() {
        return routeServiceUrl;
    }

    public void setRouteServiceUrl(String routeServiceUrl) {
        this.routeServiceUrl = routeServiceUrl;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
