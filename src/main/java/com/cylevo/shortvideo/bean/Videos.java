/*
 * Extends ContentInfo, so each video also carries the inherited type, page number and index that
 * place it in a paged list. Beside them it holds display data (title, thumbnail and its size, an
 * mImg image), a copy of the author's id, name and avatar, counters, the viewer's own flags as
 * ints, comment settings, live data, share data, a list of play addresses, recommended products
 * and tracking info. Each member is a private field with a plain getter and setter and no checks,
 * and lists are handed out as stored.
 */
package com.cylevo.shortvideo.bean;

import androidx.annotation.Keep;

import com.cylevo.shortvideo.bean.flowinfo.TrackInfo;

import java.util.ArrayList;

/**
 * A short video of a content list, with its author, counters, the viewer's state (1 = yes),
 * play addresses and share data.
 */
@Keep
public class Videos extends ContentInfo {
    /**
     * There are two identifiers, a numeric id and a string uuid; nothing here ties one to the
     * other.
     */
    private int id;
    private String uuid;
    private String title;
    private String thumb;
    /**
     * The thumbnail size is stored apart from the image itself and is not checked against it; an
     * int that is never set reads 0.
     */
    private int thumbWidth;
    private int thumbHeight;
    /**
     * The accessors are getmImg and setmImg, with the lower-case m kept.
     */
    private String mImg;
    private int status;
    /**
     * The author id is an int here, while Agent holds it as a String. agentName and avatar copy
     * author data onto the video itself.
     */
    private int agentId;
    private String agentName;
    private String avatar;
    /**
     * Counters as received; nothing in this class changes them when the viewer likes or comments.
     */
    private int pv;
    private int thumbupNum;
    private int commentNum;
    /**
     * The viewer's own state. Per the class comment, 1 means yes; a video whose flags were never
     * set reads 0.
     */
    private int isThumbup;
    private int isFollow;
    private int isCollection;
    /**
     * comment, commentShow and commentTxt are three separate values, and no rule links them here.
     */
    private int comment;
    private int commentShow;
    private String commentTxt;
    private int durationSecond;
    /**
     * The same live pair as in Agent: a status int and a route string.
     */
    private int liveStatus;
    private String liveRouter;
    private String awakeInfo;
    private String reportLink;
    private String shareTips;
    /**
     * delayTime and showTime are plain ints, and no unit is fixed for them here.
     */
    private int delayTime;
    private int showTime;
    /**
     * The only boolean flag. Its getter uses the is prefix, isVideoIntegralLimited, as Java bean
     * booleans do.
     */
    private boolean videoIntegralLimited;
    /**
     * May be null; nothing here fills in default share data.
     */
    private ShareInfo shareInfo;
    /**
     * The play addresses are MediaInfos entries. Nothing here sorts them or picks a quality, and
     * the list is null until set.
     */
    private ArrayList<MediaInfos> mediaInfos;
    /**
     * Held as received, with no filtering or ordering.
     */
    private ArrayList<RecommendProducts> recommendProducts;
    /**
     * Comes from the flowinfo package and is stored as given.
     */
    private TrackInfo trackInfo;
    private String linkUrl;
    private String desc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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

    public String getmImg() {
        return mImg;
    }

    public void setmImg(String mImg) {
        this.mImg = mImg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getThumbupNum() {
        return thumbupNum;
    }

    public void setThumbupNum(int thumbupNum) {
        this.thumbupNum = thumbupNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsThumbup() {
        return isThumbup;
    }

    public void setIsThumbup(int isThumbup) {
        this.isThumbup = isThumbup;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getCommentShow() {
        return commentShow;
    }

    public void setCommentShow(int commentShow) {
        this.commentShow = commentShow;
    }

    public String getCommentTxt() {
        return commentTxt;
    }

    public void setCommentTxt(String commentTxt) {
        this.commentTxt = commentTxt;
    }

    public int getDurationSecond() {
        return durationSecond;
    }

    public void setDurationSecond(int durationSecond) {
        this.durationSecond = durationSecond;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveRouter() {
        return liveRouter;
    }

    public void setLiveRouter(String liveRouter) {
        this.liveRouter = liveRouter;
    }

    public String getAwakeInfo() {
        return awakeInfo;
    }

    public void setAwakeInfo(String awakeInfo) {
        this.awakeInfo = awakeInfo;
    }

    public String getReportLink() {
        return reportLink;
    }

    public void setReportLink(String reportLink) {
        this.reportLink = reportLink;
    }

    public String getShareTips() {
        return shareTips;
    }

    public void setShareTips(String shareTips) {
        this.shareTips = shareTips;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public boolean isVideoIntegralLimited() {
        return videoIntegralLimited;
    }

    public void setVideoIntegralLimited(boolean videoIntegralLimited) {
        this.videoIntegralLimited = videoIntegralLimited;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this video.
     */
    public ArrayList<MediaInfos> getMediaInfos() {
        return mediaInfos;
    }

    public void setMediaInfos(ArrayList<MediaInfos> mediaInfos) {
        this.mediaInfos = mediaInfos;
    }

    public ArrayList<RecommendProducts> getRecommendProducts() {
        return recommendProducts;
    }

    public void setRecommendProducts(ArrayList<RecommendProducts> recommendProducts) {
        this.recommendProducts = recommendProducts;
    }

    public TrackInfo getTrackInfo() {
        return trackInfo;
    }

    public void setTrackInfo(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
