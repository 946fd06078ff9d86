/*
 * Holds a title, a routing URL and showFlag, all as Strings. showFlag is text rather than a
 * boolean, so its values are whatever text the sender uses.
 */
package com.health.bean;

import java.io.Serializable;

public class UserCreditDownInfo implements Serializable {
    private String mainTitle;
    private String routingUrl;
    private String showFlag;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getRoutingUrl() {
        return routingUrl;
    }

    public void setRoutingUrl(String routingUrl) {
        this.routingUrl = routingUrl;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }
}
