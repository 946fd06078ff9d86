/*
 * Holds the pre-refund decision for a policy as four plain strings: whether refund is allowed, the
 * message for when it is not, and a route with its route type. The allow flag is text, so callers
 * compare strings rather than booleans.
 */
package com.pa.health.insurance.refund.bean;

import java.io.Serializable;

/**
 * 保单退保前
 *
 */

public class PolicySurrenderResp implements Serializable {

    /*跳转类型*/
    private String routeType;
    /*是否允许退保*/
    private String isAllowSurrender;
    /*不可退保提示*/
    private String notAllowMessage;
    //跳转路由
    private String route;


    public String getRouteType() {
        return routeType;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    public String getIsAllowSurrender() {
        return isAllowSurrender;
    }

    public void setIsAllowSurrender(String isAllowSurrender) {
        this.isAllowSurrender = isAllowSurrender;
    }

    public String getNotAllowMessage() {
        return notAllowMessage;
    }

    public void setNotAllowMessage(String notAllowMessage) {
        this.notAllowMessage = notAllowMessage;
    }

    /**
     * Returns the stored route or null; route and routeType are set independently, so either one
     * may be present without the other.
     */
    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
