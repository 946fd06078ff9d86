/*
 * Serializable holder for one banner: an image address, a route address and a numeric id, each
 * exposed through a plain getter and setter pair.
 */
package com.health.bean;

import java.io.Serializable;

/**
 * 广告BANNER实体
 */
public class AdcertisingBannerBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = -7903610531487893694L;
    private String picUrl;
    private String routerUrl;
    private int id;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
