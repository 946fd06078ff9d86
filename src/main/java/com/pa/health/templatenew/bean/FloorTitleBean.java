/*
 * A title or link entry made of a main title, a router, an image URL, and a flag with its tag
 * text. It also has the conditions and tracking strings inherited from FloorItemBaseInfoBean, so a
 * title can carry display conditions like any item.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

/**
 * 标题
 */
public class FloorTitleBean extends FloorItemBaseInfoBean implements Serializable{
    private String mainTitle;//标题说明
    private String router;
    private String imgUrl;
    /**
     * An int that defaults to 0 when unset. contentTag is stored separately, and nothing here
     * clears it when the flag is 0.
     */
    private int contentFlag;//是否展示右侧内容
    private String contentTag;//右侧内容返回

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getContentFlag() {
        return contentFlag;
    }

    public void setContentFlag(int contentFlag) {
        this.contentFlag = contentFlag;
    }

    public String getContentTag() {
        return contentTag;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }


}
