/*
 * Serializable data holder for a jump bubble: its id, button text, an array of TextInfoBean text
 * parts, an image and a router URL, with plain getters and setters.
 */
package com.pa.health.bean;

import java.io.Serializable;

public class ActivityJumpInfoBean implements Serializable {

    private int bubbleId;
    private String buttonText;
    private TextInfoBean[] content;
    private String image;
    private String routerUrl;

    public int getBubbleId() {
        return bubbleId;
    }

    public void setBubbleId(int bubbleId) {
        this.bubbleId = bubbleId;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;

    }

    /**
     * Returns the stored array itself, not a copy, so writes to its elements change this bean.
     * setContent likewise keeps the caller's array.
     */
    public TextInfoBean[] getContent() {
        return content;
    }

    public void setContent(TextInfoBean[] content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

}
