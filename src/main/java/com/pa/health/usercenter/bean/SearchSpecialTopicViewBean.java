/*
 * Adds a single description string to the shared content fields and reports the fixed search type
 * 4.
 */
package com.pa.health.usercenter.bean;

/**
 * 搜索页专题ViewBean
 */
public class SearchSpecialTopicViewBean extends SearchInformationBaseViewBean {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int getSearchType() {
        return 4;
    }
}
