/*
 * Holds the share data returned by ShareApi.getShareContentInfo: a share channel, a benefit text,
 * a popup image, a share type, an untyped list of share modes and a nested poster description
 * giving the poster image, the QR target URL and the QR size and position as percent strings.
 */
package com.health.share.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享数据实体
 */
public class ShareDataBean implements Serializable {

    /**
     * 分享渠道  例：30
     */
    private String shareChannel;

    /**
     * 底部的权益文案
     */
    private String benefitContent;

    private PosterInfoDTO posterInfo;
    /**
     * 分享图片
     */
    private String popupImg;
    /**
     * 分享类型
     */
    private int shareType;

    /**
     * Elements are typed as Object, so each consumer must cast or inspect them; the setter stores
     * the given list itself.
     */
    private List<Object> shareModeList;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public String getBenefitContent() {
        return benefitContent;
    }

    public void setBenefitContent(String benefitContent) {
        this.benefitContent = benefitContent;
    }

    public String getPopupImg() {
        return popupImg;
    }

    public void setPopupImg(String popupImg) {
        this.popupImg = popupImg;
    }

    public List<Object> getShareModeList() {
        return shareModeList;
    }

    public void setShareModeList(List<Object> showShareChannels) {
        this.shareModeList = showShareChannels;
    }

    public PosterInfoDTO getPosterInfo() {
        return posterInfo;
    }

    public void setPosterInfo(PosterInfoDTO posterInfo) {
        this.posterInfo = posterInfo;
    }

    /**
     * A non-static inner class: each PosterInfoDTO holds a hidden reference to its enclosing
     * ShareDataBean, can only be created through an outer instance, and serializing it also writes
     * that outer object.
     */
    public class PosterInfoDTO implements Serializable {
        /**
         * 海报图片
         */
        private String posterImg;
        /**
         * 二维码的目标h5地址
         */
        private String redirectUrl;
        /**
         * 二维码宽度/高度，比例是相对于图片宽度的比（除100之后），例：80，就是80%
         */
        private String qrCodeWidthHeight;
        /**
         * 二维码距离背景图片左边X轴的比例，例：8，就是8%
         */
        private String xCoordinate;
        /**
         * 二维码距离背景图片顶部Y轴的比例，例：20，就是20%
         */
        private String yCoordinate;

        public String getPosterImg() {
            return posterImg;
        }

        public void setPosterImg(String posterImg) {
            this.posterImg = posterImg;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        /**
         * The value stays a percent string here; turning it into a fraction like those QrCodeData
         * holds means parsing and dividing by 100, so "45" gives 0.45.
         */
        public String getQrCodeWidthHeight() {
            return qrCodeWidthHeight;
        }

        public void setQrCodeWidthHeight(String qrCodeWidthHeight) {
            this.qrCodeWidthHeight = qrCodeWidthHeight;
        }

        /**
         * The lowercase x after get makes the JavaBeans property name xCoordinate, matching the
         * field; getXCoordinate would decapitalize to XCoordinate.
         */
        public String getxCoordinate() {
            return xCoordinate;
        }

        public void setxCoordinate(String xCoordinate) {
            this.xCoordinate = xCoordinate;
        }

        public String getyCoordinate() {
            return yCoordinate;
        }

        public void setyCoordinate(String yCoordinate) {
            this.yCoordinate = yCoordinate;
        }
    }
}
