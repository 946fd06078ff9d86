/*
 * Adds the list of banner items the floor shows to the shared background fields; the list is held
 * by reference and may be null.
 */
package com.pa.health.templatenew.bean;

import java.util.List;

/**
 * 首页轮播
 */

public class FloorBannerListBean extends FloorBaseDataResponse {
    //模块下显示的轮播内容
    private List<FloorBannerBean> bannerModelList;


    public List<FloorBannerBean> getBannerModelList() {
        return bannerModelList;
    }

    public void setBannerModelList(List<FloorBannerBean> bannerModelList) {
        this.bannerModelList = bannerModelList;
    }
}
