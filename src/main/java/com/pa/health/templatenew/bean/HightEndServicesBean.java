/*
 * Holds one service card as five strings added to the inherited base fields: two titles, a
 * right-hand text, an image URL and a route. The accessors pass values through unchanged.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

/**
 * One high-end service card (direct card, outpatient booking, internet hospital).
 */
public class HightEndServicesBean extends FloorItemBaseInfoBean implements Serializable {
    private String mainTitle;
    /**
     * Spelled subtitle with a lowercase t, unlike subTitle in sibling beans. Any name-based
     * mapping must use this exact spelling.
     */
    private String subtitle;
    private String rightText;
    private String imgUrl;
    private String router;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
