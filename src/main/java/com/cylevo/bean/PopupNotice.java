/*
 * Serializable bean for a popup notice, carrying an image, per-platform links, a detail link, two
 * policy id strings and a close-button flag; PaymentStatus holds one by reference.
 */
package com.cylevo.bean;

import java.io.Serializable;

public class PopupNotice implements Serializable {
    /**
     * Kept fixed so earlier serialized instances still load after compatible changes.
     */
    private static final long serialVersionUID = 7351704292382380241L;

    private String renewPolicyInsIds;

    private String newPolicyInsIds;

    private String imgUrl;

    /**
     * Android gets a full URL while iOS gets a link id, so the two platforms are reached through
     * different fields.
     */
    private String urlAndroid;

    private String detailUrl;

    private String iosLinkId;

    /**
     * An int flag that reads 0 when never set; this class defines no named values for it.
     */
    private int showCloseBtn;

    public String getNewPolicyInsIds() {
        return newPolicyInsIds;
    }

    public void setNewPolicyInsIds(String newPolicyInsIds) {
        this.newPolicyInsIds = newPolicyInsIds;
    }

    public String getRenewPolicyInsIds() {
        return renewPolicyInsIds;
    }

    public void setRenewPolicyInsIds(String renewPolicyInsIds) {
        this.renewPolicyInsIds = renewPolicyInsIds;
    }

    public int getShowCloseBtn() {
        return showCloseBtn;
    }

    public void setShowCloseBtn(int showCloseBtn) {
        this.showCloseBtn = showCloseBtn;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrlAndroid() {
        return urlAndroid;
    }

    public void setUrlAndroid(String urlAndroid) {
        this.urlAndroid = urlAndroid;
    }

    public String getIosLinkId() {
        return iosLinkId;
    }

    public void setIosLinkId(String iosLinkId) {
        this.iosLinkId = iosLinkId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
