/*
 * Insurance product search view whose fields mirror SearchResult.ProductItem, apart from its tag
 * text. Login and bind flags come from the base class, whose setters normalize them to 1 or 2,
 * while isHotWord is stored unchanged. getSearchType always returns 101.
 */
package com.pa.health.usercenter.bean;

public class SearchProductViewBean extends SearchLoginOrBindBaseViewBean {
    /**
     * 保险id
     */
    private int insId;
    /**
     * 保险名称
     */
    private String insuranceName;
    /**
     * 保险配图地址
     */
    private String image;
    /**
     * 保险价格
     */
    private String minPrice;
    /**
     * 保险额度
     */
    private String safeMoney;
    /**
     * 保险期限
     */
    private String safePeriod;
    /**
     * 保险链接地址
     */
    private String linkUrl;

    /**
     * 热词打点
     * 1=热词，0=非热词；
     */
    private int isHotWord;


    public int getInsId() {
        return insId;
    }

    /**
     * insId is a plain int and stays 0 when never set.
     */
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

    /**
     * Price, amount and period are kept as display strings; nothing here parses or formats them.
     */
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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsHotWord() {
        return isHotWord;
    }

    /**
     * No normalization here: unlike the inherited login and bind setters, any int is stored, so
     * values other than 1 and 0 pass through as they are.
     */
    public void setIsHotWord(int isHotWord) {
        this.isHotWord = isHotWord;
    }

    @Override
    public int getSearchType() {
        return 101;
    }
}
