/*
 * Search result bean whose getSearchType fixes its item type at 201.
 */
package com.pa.health.usercenter.bean;

/**
 * 搜索页阿拉丁-单张图片ViewBean
 */
public class SearchAladdinSinglePicViewBean extends SearchAladdinBean {

    @Override
    public int getSearchType() {
        return 201;
    }
}
