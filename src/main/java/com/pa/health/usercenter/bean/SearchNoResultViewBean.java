/*
 * Search view for an empty result, carrying the message text as given; getSearchType always
 * returns the fixed code 2001.
 */
package com.pa.health.usercenter.bean;

public class SearchNoResultViewBean extends SearchBaseViewBean {
    private String noResultMsg;

    public String getNoResultMsg() {
        return noResultMsg;
    }

    public void setNoResultMsg(String noResultMsg) {
        this.noResultMsg = noResultMsg;
    }

    @Override
    public int getSearchType() {
        return 2001;
    }

}
