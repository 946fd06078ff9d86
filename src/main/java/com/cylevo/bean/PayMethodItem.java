/*
 * Serializable holder for one payment option's code, display name, tip text and image address:
 * four strings passed through unchanged by their accessors and null until set.
 */
package com.cylevo.bean;

import java.io.Serializable;

public class PayMethodItem implements Serializable {
    /**
     * Nothing here checks payCode for emptiness or for uniqueness across items.
     */
    private String payCode;
    private String payName;
    private String payTip;
    private String imageUrl;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayTip() {
        return payTip;
    }

    public void setPayTip(String payTip) {
        this.payTip = payTip;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
