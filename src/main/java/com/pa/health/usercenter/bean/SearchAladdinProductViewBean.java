/*
 * Search result bean whose getSearchType fixes its item type at 202.
 */
package com.pa.health.usercenter.bean;

/**
 * 搜索页阿拉丁-商品搜索结果ViewBean
 */
public class SearchAladdinProductViewBean extends SearchAladdinBean {

    @Override
    public int getSearchType() {
        return 202;
    }
}
