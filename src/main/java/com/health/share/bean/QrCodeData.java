/*
 * Describes where a QR code sits on a poster, as a URL plus size, left and top fractions of the
 * image, and starts every new instance with fixed defaults that the setters can then override.
 */
package com.health.share.bean;

import java.io.Serializable;

/**
 * 二维码数据
 */
public class QrCodeData implements Serializable {
    /**
     *  二维码url
     */
    private String qrCodeUrl;
    /**
     *  边长尺寸比例
     *  例：二维码边长设置海报背景图片宽80%
     */
    private float qrCodeSize;

    /**
     *  二维码距离左边尺寸比例
     *  例：二维码距离左边为海报图片宽12%
     */
    private float qrCodeLeft;
    /**
     *  二维码距离顶部尺寸比例
     *  例：二维码距离顶部为海报图片高21%
     */
    private float qrCodeTop;

    /**
     * These defaults are non-static final fields, so each instance keeps its own copy of them
     * alongside the settable values.
     */
    private final String QRCODE_URL_DEFAULT = "https://m.health-share.example/h5/download/download.html?re_from=app_op_share_cygj_act_def&order_from=app_op_share_cygj_act_def";
    private final float QRCODE_LEFT_DEFAULT = 0.2733f;
    private final float QRCODE_TOP_DEFAULT = 0.517f;
    private final float QRCODE_SIZE_DEFAULT = 0.46f;

    /**
     * With the defaults, the code's left edge sits at 0.2733 of the width and its right edge at
     * 0.2733 + 0.46 = 0.7333, leaving 0.2667 of the width to its right.
     */
    public QrCodeData() {
        this.qrCodeUrl = QRCODE_URL_DEFAULT;
        this.qrCodeSize = QRCODE_SIZE_DEFAULT;
        this.qrCodeLeft = QRCODE_LEFT_DEFAULT;
        this.qrCodeTop = QRCODE_TOP_DEFAULT;
    }


    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public float getQrCodeSize() {
        return qrCodeSize;
    }

    public void setQrCodeSize(float qrCodeSize) {
        this.qrCodeSize = qrCodeSize;
    }

    public float getQrCodeLeft() {
        return qrCodeLeft;
    }

    public void setQrCodeLeft(float qrCodeLeft) {
        this.qrCodeLeft = qrCodeLeft;
    }

    public float getQrCodeTop() {
        return qrCodeTop;
    }

    public void setQrCodeTop(float qrCodeTop) {
        this.qrCodeTop = qrCodeTop;
    }

}
