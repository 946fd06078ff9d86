/*
 * Holds an image URL and a target URL for one picture entry, and reports a fixed search type.
 */
package com.pa.health.usercenter.bean;

/**
 * 搜索页推荐-单张图片ViewBean
 */
public class SearchSinglePicViewBean extends SearchLoginOrBindBaseViewBean {
    private String imgUrl;
    private String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 99 for every instance.
     */
    @Override
    public int getSearchType() {
        return 99;
    }
}
