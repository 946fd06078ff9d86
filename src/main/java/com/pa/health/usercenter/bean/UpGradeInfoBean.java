package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * 积分商城路由: the address the points mall opens.
 */
public class UpGradeInfoBean implements Serializable {
    private String routerUrl;

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }
}
