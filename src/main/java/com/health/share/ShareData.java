/*
 * Serializable holder for one share. It carries the title, description, picture addresses, link,
 * event id, dialog texts, product name and a start type. It also holds a reward state that starts
 * as a plain share. It has only getters and setters, with no checks or derived values.
 */
package com.health.share;

import java.io.Serializable;

/**
 * Being Serializable, a whole instance can be put into an Intent or Bundle as one extra.
 */
public class ShareData implements Serializable {
    private String title;
    private String description;
    private String imageUrl;
    private String appImage;
    /**
     * Stored and returned exactly as set; nothing here checks that it is a well-formed address.
     */
    private String URL;
    private String eventId;
    private String dialogTitle;
    private String dialogContent;
    private String procuctName;
    /**
     * Reads 0 until a setter gives it another value.
     */
    private int startTypeID;
    /**
     * Starts as a plain share, so a share built without setting a reward state counts as a common
     * share.
     */
    private ShareReward shareReward = ShareReward.SHARE_COMMON;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    public String getProcuctName() {
        return procuctName;
    }

    public void setProcuctName(String procuctName) {
        this.procuctName = procuctName;
    }

    public int getStartTypeID() {
        return startTypeID;
    }

    public void setStartTypeID(int startTypeID) {
        this.startTypeID = startTypeID;
    }

    public ShareReward getShareReward() {
        return shareReward;
    }

    /**
     * Accepts null, which then replaces the SHARE_COMMON default.
     */
    public void setShareReward(ShareReward shareReward) {
        this.shareReward = shareReward;
    }

    /**
     * Reward state of the share: plain share, reward open, reward not opened.
     */
    public enum ShareReward {
        /**
         * Java serialization writes enum constants by name, so renaming a constant stops earlier
         * serialized data from reading back.
         */
        SHARE_COMMON, SHARE_OPENING, SHARE_UNOPENED
    }
}
