/*
 * Abstract base for search-page card beans, built on SearchLoginOrBindBaseViewBean. It adds card
 * identity, text, image and link, a publish time, and price and coverage strings. It defines no
 * getSearchType, so the type of a card comes from a subclass override, such as the one in the
 * label card. cardList holds child cards of this same type, so one card can carry a nested list of
 * cards.
 */
package com.pa.health.usercenter.bean;

import java.util.List;

/**
 * 搜索页阿拉丁卡片ViewBean的父类
 */
public abstract class SearchAladdinBean extends SearchLoginOrBindBaseViewBean {
    /**
     * id and cardId are separate ints, both 0 until set.
     */
    private int id;
    private int cardId;
    private String cardName;
    /**
     * aladdinType is an int with no constants defined here; it is separate from the fixed value
     * that getSearchType returns in subclasses.
     */
    private int aladdinType;
    private String title;
    private String content;
    private String imageUrl;
    private String linkUrl;
    private String pubTime;
    /**
     * safeMoney, safePeriod and minPrice are strings as received; nothing here parses them as
     * numbers.
     */
    private String safeMoney;
    private String safePeriod;
    private String minPrice;
    /**
     * The element type is abstract, so each entry is some concrete subclass. The getter returns
     * the list itself, which is null if never set.
     */
    private List<SearchAladdinBean> cardList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getAladdinType() {
        return aladdinType;
    }

    public void setAladdinType(int aladdinType) {
        this.aladdinType = aladdinType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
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

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public List<SearchAladdinBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<SearchAladdinBean> cardList) {
        this.cardList = cardList;
    }
}
