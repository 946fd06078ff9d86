/*
 * Holds data for a prize home screen: a rule page URL, a common problem page URL and a list of
 * BannerModel items from the shared library, serialized together.
 */
package com.pa.health.ambassador.bean;

import com.pa.health.lib.common.bean.BannerModel;

import java.io.Serializable;
import java.util.List;

public class UserPrizeHomeBean implements Serializable {
    private static final long serialVersionUID = -9172347170601443050L;

    private String sharePrizeRuleCommonUrl;
    private String commonProblemUrl;
    /**
     * The list is kept and returned as set; for this bean to serialize, the BannerModel entries
     * must be serializable too.
     */
    private List<BannerModel> banners;

    public String getSharePrizeRuleCommonUrl() {
        return sharePrizeRuleCommonUrl;
    }

    public void setSharePrizeRuleCommonUrl(String sharePrizeRuleCommonUrl) {
        this.sharePrizeRuleCommonUrl = sharePrizeRuleCommonUrl;
    }

    public String getCommonProblemUrl() {
        return commonProblemUrl;
    }

    public void setCommonProblemUrl(String commonProblemUrl) {
        this.commonProblemUrl = commonProblemUrl;
    }

    public List<BannerModel> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerModel> banners) {
        this.banners = banners;
    }

}
