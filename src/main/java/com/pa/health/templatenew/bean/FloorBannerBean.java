/*
 * Describes a single banner item as an image address plus a route, adding these two Strings to the
 * inherited FloorItemBaseInfoBean fields.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

public class FloorBannerBean extends FloorItemBaseInfoBean implements Serializable {


    //模块中轮播项图片地址
    private String imgUrl;
    //业态点击跳转的链接地址（路由）
    private String router;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRouter() {
        return router;
    }
}
