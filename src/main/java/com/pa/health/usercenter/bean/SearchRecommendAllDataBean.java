/*
 * Carries one recommended item as a single flat record whose fields cover every kind it can hold.
 * The fields fall into groups: content fields, author and view-count fields, a picture and its
 * URL, product and price fields, a tag, two login and bind ints, and a tracking string. Fields
 * never set for an item stay null or 0. Unlike the view beans, it extends no base class and has no
 * getSearchType.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * One recommended item of the search page; typeId tells its kind (article, topic, video, product, picture ...).
 */
public class SearchRecommendAllDataBean implements Serializable {
    /**
     * The first nine fields match those of SearchInformationBaseViewBean by name and type, so a
     * copy by field name can move them across.
     */
    private int id;
    private int typeId;
    private String type;
    private String title;
    private String thumb;
    private String linkUrl;
    private String pubDate;
    private String pubTime;
    private String videoTime;
    private String desc;
    /**
     * voteCount and pvInc are kept as strings; nothing here parses them as counts.
     */
    private String voteCount;
    /**
     * avatar, nick and pvInc share names and types with the fields of SearchShortVideoViewBean.
     */
    private String avatar;
    private String nick;
    private String pvInc;
    /**
     * imgUrl and url share names with the fields of SearchSinglePicViewBean.
     */
    private String imgUrl;
    private String url;
    /**
     * insId is 0 when never set; nothing here ties it to insuranceName.
     */
    private int insId;
    private String insuranceName;
    /**
     * image, thumb and imgUrl are separate fields, with no fallback from one to another.
     */
    private String image;
    /**
     * minPrice, safeMoney and safePeriod match the string fields of the same names in
     * SearchAladdinBean.
     */
    private String minPrice;
    private String safeMoney;
    private String safePeriod;
    /**
     * tagContent is a single string; nothing here splits it.
     */
    private String tagContent;
    /**
     * isNeedLogin and isNeedBind are ints, not booleans; both are 0 when never set.
     */
    private int isNeedLogin;
    private int isNeedBind;
    /**
     * buriedPointEntity is held as one string; this class does not parse it.
     */
    private String buriedPointEntity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(String voteCount) {
        this.voteCount = voteCount;
    }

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getInsId() {
        return insId;
    }

    public void setInsId(int insId) {
        this.insId = insId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getSafeMoney() {
        return safeMoney;
    }

    public void setSafeMoney(String safeMoney) {
        this.safeMoney = safeMoney;
    }

    public String getSafePeriod() {
        return safePeriod;
    }

    public void setSafePeriod(String safePeriod) {
        this.safePeriod = safePeriod;
    }

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    public int getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(int isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public int getIsNeedBind() {
        return isNeedBind;
    }

    public void setIsNeedBind(int isNeedBind) {
        this.isNeedBind = isNeedBind;
    }

    public String getBuriedPointEntity() {
        return buriedPointEntity;
    }

    public void setBuriedPointEntity(String buriedPointEntity) {
        this.buriedPointEntity = buriedPointEntity;
    }
}
