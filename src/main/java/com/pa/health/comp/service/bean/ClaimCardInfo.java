/*
 * Holds one authentication option as plain strings with getters and setters; ClaimPageInfo carries
 * a list of these. Being Serializable, it can be passed whole as an Intent or Bundle extra.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * One way to authenticate: card image, name, explanation, whether it is recommended ("Y"), whether it is the health wallet, and its page.
 */
public class ClaimCardInfo implements Serializable {
    private String typeName;
    private String imageUrl;
    private String explain;
    /**
     * A flag string; the class doesn't interpret it, so any comparison with its value is up to the
     * reader.
     */
    private String isRecommend;
    /**
     * Also a flag string, kept exactly as received.
     */
    private String isJkb;
    /**
     * Page address as text; not parsed or checked here.
     */
    private String url;
    /**
     * Kept and returned as given; nothing in this class uses it.
     */
    private String evenId;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getIsJkb() {
        return isJkb;
    }

    public void setIsJkb(String isJkb) {
        this.isJkb = isJkb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEvenId() {
        return evenId;
    }

    public void setEvenId(String evenId) {
        this.evenId = evenId;
    }
}
