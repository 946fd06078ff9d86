/*
 * Adds left and right tag texts, each with its own URL, to the shared card fields, and reports a
 * fixed search type.
 */
package com.pa.health.usercenter.bean;

/**
 * 搜索页阿拉丁-标签ViewBean
 */
public class SearchAladdinLabelViewBean extends SearchAladdinBean {
    /**
     * Each tag text pairs with the URL field next to it; nothing checks that a text has a URL.
     */
    private String tagLeft;
    private String tagLeftUrl;
    private String tagRight;
    private String tagRightUrl;

    public String getTagLeft() {
        return tagLeft;
    }

    public void setTagLeft(String tagLeft) {
        this.tagLeft = tagLeft;
    }

    public String getTagLeftUrl() {
        return tagLeftUrl;
    }

    public void setTagLeftUrl(String tagLeftUrl) {
        this.tagLeftUrl = tagLeftUrl;
    }

    public String getTagRight() {
        return tagRight;
    }

    public void setTagRight(String tagRight) {
        this.tagRight = tagRight;
    }

    public String getTagRightUrl() {
        return tagRightUrl;
    }

    public void setTagRightUrl(String tagRightUrl) {
        this.tagRightUrl = tagRightUrl;
    }

    /**
     * Always returns 203, a constant that differs from every other getSearchType value in these
     * beans.
     */
    @Override
    public int getSearchType() {
        return 203;
    }
}
