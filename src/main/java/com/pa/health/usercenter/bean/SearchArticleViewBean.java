/*
 * Search result bean for an article with a list of image strings and a thumbs-up count kept as a
 * string; its search type is fixed at 301.
 */
package com.pa.health.usercenter.bean;

import java.util.List;

/**
 * 搜索页资讯模块ViewBean
 * 多图，带点赞
 */
public class SearchArticleViewBean extends SearchInformationBaseViewBean {
    private List<String> thumbs;
    private String thumbupNum;

    /**
     * Accessors are named ThumbList while the field is thumbs, which matters for any name-based
     * mapping.
     */
    public List<String> getThumbList() {
        return thumbs;
    }

    public void setThumbList(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getThumbupNum() {
        return thumbupNum;
    }

    public void setThumbupNum(String thumbupNum) {
        this.thumbupNum = thumbupNum;
    }

    @Override
    public int getSearchType() {
        return 301;
    }
}
