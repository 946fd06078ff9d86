package com.pa.health.jsbridge.common.bean;

import java.io.Serializable;

/**
 * A page's request to save a picture to the gallery.
 */
public class EnterpriseWechatSaveImageBean implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
