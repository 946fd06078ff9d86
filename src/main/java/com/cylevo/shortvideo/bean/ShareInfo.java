/*
 * Serializable bundle of what a share needs: a title, a description, a link to open and an image,
 * all strings. Each is null until set and has plain accessors.
 */
package com.cylevo.shortvideo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * What a shared video shows.
 */
@Keep
public class ShareInfo implements Serializable {
    private String shareTitle;
    private String shareDesc;
    /**
     * The link is stored as given, not parsed or checked.
     */
    private String shareJumpLink;
    /**
     * A string reference to the image; nothing here fixes whether it is an address or a path.
     */
    private String shareImg;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareJumpLink() {
        return shareJumpLink;
    }

    public void setShareJumpLink(String shareJumpLink) {
        this.shareJumpLink = shareJumpLink;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
