/*
 * Pairs an image's id with its url, both as text.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * An uploaded image: id and url.
 */
public class ImageBean implements Serializable {
    /**
     * Neither field is checked or derived from the other.
     */
    private String imageId;
    private String imageUrl;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
