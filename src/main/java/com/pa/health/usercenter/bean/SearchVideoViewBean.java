/*
 * Video search view; getSearchType always returns the fixed code 3.
 */
package com.pa.health.usercenter.bean;

/**
 * 视频
 */

public class SearchVideoViewBean extends SearchInformationBaseViewBean {
    @Override
    public int getSearchType() {
        return 3;
    }
}
