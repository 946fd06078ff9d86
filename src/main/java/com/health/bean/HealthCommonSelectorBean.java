/*
 * One selectable entry with a title, an image URL, a routing URL and an int classifyRedPoint. It
 * is a plain mutable, serializable holder with no checks.
 */
package com.health.bean;

import java.io.Serializable;

public class HealthCommonSelectorBean implements Serializable {
    private String title;
    private String imageUrl;
    private String routingUrl;
    /**
     * classifyRedPoint is an int, so an entry never given a value holds 0.
     */
    private int classifyRedPoint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRoutingUrl() {
        return routingUrl;
    }

    public void setRoutingUrl(String routingUrl) {
        this.routingUrl = routingUrl;
    }

    public int getClassifyRedPoint() {
        return classifyRedPoint;
    }

    public void setClassifyRedPoint(int classifyRedPoint) {
        this.classifyRedPoint = classifyRedPoint;
    }
}
