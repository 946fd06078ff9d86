/*
 * Holds one entry as four strings on top of the inherited base fields. The same shape serves every
 * entry kind, and this class adds no field that tells the kinds apart.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

/**
 * One entry of a "mine" page floor (banner, tools, experts, welfare): title, subtitle, icon and route.
 */
public class MineFloorBannerBean extends FloorItemBaseInfoBean implements Serializable {
    private String title;
    private String subTitle;
    private String imgUrl;
    /**
     * The route for the entry. The bean does not check that it is non-empty, so a caller that
     * navigates needs to.
     */
    private String router;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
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
