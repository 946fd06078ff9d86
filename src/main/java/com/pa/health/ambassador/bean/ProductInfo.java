/*
 * Describes one insurance product for a list: images, id, name, intro text, price, attention
 * count, prize rate and coverage. Every accessor passes its value through except getLimit, which
 * turns the stored int into a formatted string. As a result the getter and setter for limit do not
 * share a type, and reading limit back through getLimit does not give the int that was set.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;
import java.text.DecimalFormat;

public class ProductInfo implements Serializable {

    private static final long serialVersionUID = -1885177811666454797L;

    private String listImage;

    private String cornerImage; //角标图片
    private String insuranceId;//	产品id	String
    private String insuranceName; //	产品名称	String
    private String thumbnailImage;//	产品缩略图链接	String
    private String introduction;//	产品推荐语	String
    private float price;//	价格	float
    private int attention;//	关注度	int
    private String prizeRate;//	签单返奖	String
    private int limit;//	保额	int
    /**
     * A plain flag with no other effect in this class; it stays false unless setFooterView is
     * called.
     */
    private boolean isFooterView;
    public String getListImage() {
        return listImage;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public String getCornerImage() {
        return cornerImage;
    }

    public void setCornerImage(String cornerImage) {
        this.cornerImage = cornerImage;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    // 保额以万为单位输出
    public String getLimit() {
        // Casting before dividing keeps the fraction: 15000 gives 1.5, where int division would
        // give 1.
        float isE = (float) limit / 10000;
        // The pattern shows up to five decimals and drops trailing zeros, so 150000 gives "15",
        // 12345 gives "1.2345" and 0 gives "0"; the decimal separator follows the default locale.
        return new DecimalFormat("#.#####").format(isE);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isFooterView() {
        return isFooterView;
    }

    public void setFooterView(boolean footerView) {
        isFooterView = footerView;
    }
    public String getPrizeRate() {
        return prizeRate;
    }

    public void setPrizeRate(String prizeRate) {
        this.prizeRate = prizeRate;
    }

}
