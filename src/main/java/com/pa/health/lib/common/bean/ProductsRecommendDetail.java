/*
 * Serializable holder for one recommended product; every field is a String set and read through
 * its getter and setter with no checks, and each stays null until set.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

/**
 * One recommended product: picture, title, notice, price and unit, and the route a tap opens.
 */
public class ProductsRecommendDetail implements Serializable {

    private String pictureUrl;
    private String title;
    private String notice;
    /**
     * money is text, so a price must be parsed before sums or comparisons; nuit is stored beside
     * it as a separate String.
     */
    private String money;
    private String nuit;
    /**
     * Stored as given; nothing here checks it.
     */
    private String router;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNuit() {
        return nuit;
    }

    public void setNuit(String nuit) {
        this.nuit = nuit;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
