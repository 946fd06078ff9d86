/*
 * Adds author, view-count, thumbnail size and a see-more code to the shared content fields, and
 * reports a fixed search type. It can also hold a list of further beans of its own type.
 */
package com.pa.health.usercenter.bean;

import java.util.List;

/**
 * 搜索页短视频ViewBean
 */
public class SearchShortVideoViewBean extends SearchInformationBaseViewBean {
    private String avatar;
    private String nick;
    private String pvInc;
    /**
     * Both sizes are 0 when never set, and dividing by a thumbHeight of 0 in int arithmetic throws
     * ArithmeticException.
     */
    private int thumbWidth;
    private int thumbHeight;
    /**
     * seeMoreCode is an int with no constants defined here.
     */
    private int seeMoreCode;
    private List<SearchShortVideoViewBean> list;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPvInc() {
        return pvInc;
    }

    public void setPvInc(String pvInc) {
        this.pvInc = pvInc;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public int getSeeMoreCode() {
        return seeMoreCode;
    }

    public void setSeeMoreCode(int seeMoreCode) {
        this.seeMoreCode = seeMoreCode;
    }

    /**
     * The videos of a short-video list row (the field is named list, as in SearchResult.ContentItem).
     */
    public List<SearchShortVideoViewBean> getVideoList() {
        return list;
    }

    /**
     * Stores the given list reference as is; nested entries may carry lists of their own.
     */
    public void setVideoList(List<SearchShortVideoViewBean> list) {
        this.list = list;
    }

    @Override
    public int getSearchType() {
        return 7;
    }
}
