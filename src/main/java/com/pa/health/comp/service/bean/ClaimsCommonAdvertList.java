/*
 * Serializable wrapper for a list of BannerModel adverts, exposed through a getter and setter.
 */
package com.pa.health.comp.service.bean;

import com.pa.health.lib.common.bean.BannerModel;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 理赔乱七八糟广告位bannner
 */
public class ClaimsCommonAdvertList implements Serializable {
    private static final long serialVersionUID = 1648388024052596548L;
    /**
     * No initializer, so getAdvertList returns null until setAdvertList runs.
     */
    private List<BannerModel> advertList;

    public List<BannerModel> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<BannerModel> advertList) {
        this.advertList = advertList;
    }

}
