/*
 * Recommendation block for a search page: a title, a "see more" caption, a target H5 address and a
 * list of SearchRecommendAllDataBean items, added to the fields inherited from
 * SearchRecommendOrderBean. SearchPageBean holds one of these as recommendInfo.
 */
package com.pa.health.usercenter.bean;

import java.util.List;

public class SearchRecommendBean extends SearchRecommendOrderBean {
    /**
     * 标题名称
     */
    private String recommendTitle;
    /**
     * 查看更多文字提示
     */
    private String recommendTitleMore;

    /**
     * 点击标题跳转的h5地址
     */
    private String recommendUrl;

    /**
     * 推荐专业数据
     */
    private List<SearchRecommendAllDataBean> dataList;

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public String getRecommendTitleMore() {
        return recommendTitleMore;
    }

    public void setRecommendTitleMore(String recommendTitleMore) {
        this.recommendTitleMore = recommendTitleMore;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }

    public List<SearchRecommendAllDataBean> getDataList() {
        return dataList;
    }

    /**
     * The list reference is stored as passed, so later changes to the caller's list show through
     * here, and null stays null.
     */
    public void setDataList(List<SearchRecommendAllDataBean> dataList) {
        this.dataList = dataList;
    }
}
