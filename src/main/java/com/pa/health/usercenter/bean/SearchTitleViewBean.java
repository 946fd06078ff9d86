/*
 * Holds a block heading for the search list: an int title type, the title, a right-hand text with
 * its URL, and a see-more type. It extends SearchBaseViewBean directly, unlike the other view
 * beans here, which build on the login/bind base.
 */
package com.pa.health.usercenter.bean;

/**
 * 搜索页模块标题ViewBean
 */
public class SearchTitleViewBean extends SearchBaseViewBean {
    /**
     * titleType and seeMoreType are independent ints with no constants defined here.
     */
    private int titleType;
    private String title;
    private String rightText;
    private String rightUrl;
    private int seeMoreType;

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }

    public int getSeeMoreType() {
        return seeMoreType;
    }

    public void setSeeMoreType(int seeMoreType) {
        this.seeMoreType = seeMoreType;
    }

    @Override
    public int getSearchType() {
        return 1001;
    }
}
