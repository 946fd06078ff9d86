/*
 * Carries the hot-word list as HotWordInfoBean items on top of the fields inherited from
 * SearchRecommendOrderBean.
 */
package com.pa.health.usercenter.bean;

import java.util.List;

public class SearchHotWordBean extends SearchRecommendOrderBean {
    private List<HotWordInfoBean> dataList;

    public List<HotWordInfoBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<HotWordInfoBean> dataList) {
        this.dataList = dataList;
    }
}
