/*
 * Serializable page of gift rows: content holds one ContentBean per gift, each with its texts, an
 * optional target url and two int codes. The codes read 0 when unset, a value the listed codes do
 * not cover.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the gift insurances of the user.
 */
public class PresentListInfo implements Serializable {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /** The page the gift opens; none when empty. */
        private String url;
        private String giftName;
        private String giftSubName;
        /**
         * Kept as display text; no date type or format is fixed here.
         */
        private String validUntil;
        /** 1 to activate, 2 activated, 3 past due, 4 failed. */
        private int giftStatus;
        private String giftStatusName;
        /** 1: the gift was given by someone else. */
        private int shareFlag;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftSubName() {
            return giftSubName;
        }

        public void setGiftSubName(String giftSubName) {
            this.giftSubName = giftSubName;
        }

        public String getValidUntil() {
            return validUntil;
        }

        public void setValidUntil(String validUntil) {
            this.validUntil = validUntil;
        }

        /**
         * An int, so a gift whose status was never set reads 0, which is outside the four codes.
         */
        public int getGiftStatus() {
            return giftStatus;
        }

        public void setGiftStatus(int giftStatus) {
            this.giftStatus = giftStatus;
        }

        public String getGiftStatusName() {
            return giftStatusName;
        }

        public void setGiftStatusName(String giftStatusName) {
            this.giftStatusName = giftStatusName;
        }

        /**
         * Only 1 has a stated meaning; an unset flag reads 0.
         */
        public int getShareFlag() {
            return shareFlag;
        }

        public void setShareFlag(int shareFlag) {
            this.shareFlag = shareFlag;
        }
    }
}
