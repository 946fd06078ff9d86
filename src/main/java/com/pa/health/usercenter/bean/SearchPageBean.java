/*
 * Serializable container for one search page's extra blocks: a recommendation section, a hot-word
 * section and customer-service info, plus an origin tab value. Every accessor stores and returns
 * references as given, so unset sections stay null and fromTab defaults to 0.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;

public class SearchPageBean implements Serializable {

    /**
     * 根据搜索结果推荐信息
     */
    private SearchRecommendBean recommendInfo;
    /**
     * 热词信息
     */
    private SearchHotWordBean hotWordInfo;

    /**
     * 客服信息
     */
    private CustomerServiceInfoBean customerServiceInfo;

    /**
     * Plain int with no range check; SearchResult and its items carry a field of the same name.
     */
    private int fromTab;

    public SearchRecommendBean getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(SearchRecommendBean recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public SearchHotWordBean getHotWordInfo() {
        return hotWordInfo;
    }

    public void setHotWordInfo(SearchHotWordBean hotWordInfo) {
        this.hotWordInfo = hotWordInfo;
    }

    public CustomerServiceInfoBean getCustomerServiceInfo() {
        return customerServiceInfo;
    }

    public void setCustomerServiceInfo(CustomerServiceInfoBean customerServiceInfo) {
        this.customerServiceInfo = customerServiceInfo;
    }

    public int getFromTab() {
        return fromTab;
    }

    public void setFromTab(int fromTab) {
        this.fromTab = fromTab;
    }
}
