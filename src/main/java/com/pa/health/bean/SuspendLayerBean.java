package com.pa.health.bean;

import java.io.Serializable;

/**
 * The floating layer over a template page: its picture and the route a tap opens.
 */
public class SuspendLayerBean implements Serializable {
    private String thumbnailImage;
    private String event;

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
