/*
 * Describes one product shown in the live room, with its links, title, introduction, images,
 * price, recommend type, badge type, push time, product id and flags. Accessors pass values
 * through unchanged, except getShopForceLogin, which turns the stored int into a boolean true only
 * for 1. The other int flags, including isPush and recommendType, come back as raw numbers, so
 * callers compare them to codes themselves. Nothing here checks links or price.
 */
package com.talvoro.live.bean;

import java.io.Serializable;

/**
 * 直播间商品指针获取数据
 */

public class LiveProductRecommendEntity implements Serializable {
    /**
     * Used as the element type of lists in LiveHomeDetailBean and LiveProductRecommendList, so it
     * must stay Serializable for those beans to serialize.
     */
    private static final long serialVersionUID = -2451701167539964515L;
    private int id;
    private String appJumpLink;                  //app端商品跳转地址
    private String webJumpLink;                  //h5
    private String insuranceName;                //商品标题
    private String introduction;                 //商品介绍
    private String thumbnailImage;               //商品大图
    private String thumbnailImageSmall;               //商品小图
    /**
     * A String, so formatting such as decimals is kept as received; no arithmetic happens here.
     */
    private String price;                        //商品价格
    private int recommendType;                   //推荐类型  0 普通推荐 1 指定推荐
    private int ctype; //关联进入的产品所在详情页左上角的角标:1健康,2保险
    /**
     * Held as an int; nothing here converts it to a date.
     */
    private int ctime; //推送时间
    private String productId;                    //产品id
    /**
     * Unlike shopForceLogin, getIsPush returns this as a raw int, not a boolean.
     */
    private int isPush;                          //是否已推送
    private int shopForceLogin;                  //购物车强制登录按钮  0 非  1 强制


    public String getThumbnailImageSmall() {
        return thumbnailImageSmall;
    }

    public void setThumbnailImageSmall(String thumbnailImageSmall) {
        this.thumbnailImageSmall = thumbnailImageSmall;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppJumpLink() {
        return appJumpLink;
    }

    public void setAppJumpLink(String appJumpLink) {
        this.appJumpLink = appJumpLink;
    }

    public String getWebJumpLink() {
        return webJumpLink;
    }

    public void setWebJumpLink(String webJumpLink) {
        this.webJumpLink = webJumpLink;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    /**
     * True only when the stored value is 1; an unset 0 or any other value means no forced login.
     */
    public boolean getShopForceLogin() {
        return shopForceLogin == 1;
    }

    public void setShopForceLogin(int shopForceLogin) {
        this.shopForceLogin = shopForceLogin;
    }

}
