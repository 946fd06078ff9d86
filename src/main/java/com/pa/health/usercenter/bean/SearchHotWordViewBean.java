/*
 * Search view holding a list of HotWordInfoBean entries; getSearchType always returns 1002, a code
 * that none of the other view beans in these files return.
 */
package com.pa.health.usercenter.bean;

import java.util.List;

public class SearchHotWordViewBean extends SearchBaseViewBean {
    private List<HotWordInfoBean> hotWordInfoBeanList;

    public List<HotWordInfoBean> getHotWordInfoBeanList() {
        return hotWordInfoBeanList;
    }

    public void setHotWordInfoBeanList(List<HotWordInfoBean> hotWordInfoBeanList) {
        this.hotWordInfoBeanList = hotWordInfoBeanList;
    }

    @Override
    public int getSearchType() {
        return 1002;
    }
}
