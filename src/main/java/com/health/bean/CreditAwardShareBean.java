/*
 * Carries the health credit share content: an advertisement URL plus the title, subtitle, jump URL
 * and picture of a share. isUsable() tells a caller whether enough of it is present to share.
 */
package com.health.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CreditAwardShareBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized instances readable after compatible field
     * changes; changing the number breaks that.
     */
    private static final long serialVersionUID = 4719439127788729037L;

    /**
     * 广告url
     */
    private String advertisementUrlHealthCredit;
    /**
     * 分享图标题
     */
    private String shareTitleHealthCredit;
    /**
     * 分享图内容
     */
    private String shareSubTitleHealthCredit;
    /**
     * 分享跳转routing链接
     */
    private String shareUrlHealthCredit;
    private String sharePictureHealthCredit;

    /**
     * True only when all four share fields are non-empty. TextUtils.isEmpty counts null and ""
     * alike, so with a title set but a null picture the result is false.
     * advertisementUrlHealthCredit is not checked, so a missing ad URL never disables sharing.
     */
    public boolean isUsable() {
        return !TextUtils.isEmpty(shareTitleHealthCredit)
                && !TextUtils.isEmpty(shareSubTitleHealthCredit)
                && !TextUtils.isEmpty(shareUrlHealthCredit)
                && !TextUtils.isEmpty(sharePictureHealthCredit);
    }


    public String getAdvertisementUrlHealthCredit() {
        return advertisementUrlHealthCredit;
    }

    public void setAdvertisementUrlHealthCredit(String advertisementUrlHealthCredit) {
        this.advertisementUrlHealthCredit = advertisementUrlHealthCredit;
    }

    public String getShareTitleHealthCredit() {
        return shareTitleHealthCredit;
    }

    public void setShareTitleHealthCredit(String shareTitleHealthCredit) {
        this.shareTitleHealthCredit = shareTitleHealthCredit;
    }

    public String getShareSubTitleHealthCredit() {
        return shareSubTitleHealthCredit;
    }

    public void setShareSubTitleHealthCredit(String shareSubTitleHealthCredit) {
        this.shareSubTitleHealthCredit = shareSubTitleHealthCredit;
    }

    public String getShareUrlHealthCredit() {
        return shareUrlHealthCredit;
    }

    public void setShareUrlHealthCredit(String shareUrlHealthCredit) {
        this.shareUrlHealthCredit = shareUrlHealthCredit;
    }

    public String getSharePictureHealthCredit() {
        return sharePictureHealthCredit;
    }

    public void setSharePictureHealthCredit(String sharePictureHealthCredit) {
        this.sharePictureHealthCredit = sharePictureHealthCredit;
    }
}
