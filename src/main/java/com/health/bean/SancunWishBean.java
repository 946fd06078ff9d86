/*
 * The outer bean exposes code and wishData as public fields with no accessors. The nested
 * WishDataBean keeps its seven String fields private behind getters and setters. Both classes are
 * serializable, and every WishDataBean field is a String, so a whole wish answer can be
 * serialized.
 */
package com.health.bean;

import java.io.Serializable;

/**
 * The public-welfare wish card of the walk page; code 1 with wishData means there is a card.
 */
public class SancunWishBean implements Serializable {
    /**
     * code is an int and defaults to 0, which is not the 1 that marks a card.
     */
    public int code;
    /**
     * wishData stays null until it is assigned, so code 1 alone is not enough to use it.
     */
    public WishDataBean wishData;

    public static class WishDataBean implements Serializable {
        private String headerTitle;
        private String title;
        private String pic;
        /**
         * The join count is text, held apart from its describing text joinUserNumDesc.
         */
        private String joinUserNum;
        private String joinUserNumDesc;
        private String wishDetailUrl;
        private String wishDetailUrlDesc;

        public String getHeaderTitle() {
            return headerTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getJoinUserNum() {
            return joinUserNum;
        }

        public void setJoinUserNum(String joinUserNum) {
            this.joinUserNum = joinUserNum;
        }

        public String getJoinUserNumDesc() {
            return joinUserNumDesc;
        }

        public void setJoinUserNumDesc(String joinUserNumDesc) {
            this.joinUserNumDesc = joinUserNumDesc;
        }

        public String getWishDetailUrl() {
            return wishDetailUrl;
        }

        public void setWishDetailUrl(String wishDetailUrl) {
            this.wishDetailUrl = wishDetailUrl;
        }

        public String getWishDetailUrlDesc() {
            return wishDetailUrlDesc;
        }

        public void setWishDetailUrlDesc(String wishDetailUrlDesc) {
            this.wishDetailUrlDesc = wishDetailUrlDesc;
        }
    }
}
