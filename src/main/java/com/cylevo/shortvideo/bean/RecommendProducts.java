/*
 * Carries one recommended product record: display text, image addresses, two jump links and a
 * price, all as strings, plus an integer id and recommendType. It only stores and returns values,
 * and toString dumps every field for logging.
 */
package com.cylevo.shortvideo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RecommendProducts implements Serializable  {
    /**
     * No JSON key annotations appear here, so incoming keys must match the property names derived
     * from these fields and accessors.
     */
    int id;
    String appJumpLink;
    String insuranceName;
    String introduction;
    String cornerImage;
    String webJumpLink;
    String thumbnailImage;
    /**
     * The price arrives as three separate strings, price, priceNum and priceUnit; nothing here
     * converts or checks them, so any numeric use means parsing the string first.
     */
    String price;
    String priceNum;
    String priceUnit;
    int recommendType;


    /**
     * Leaves every field at its default, 0 or null, so reflective creation works before the
     * setters fill it in.
     */
    public RecommendProducts() {
    }

    public void setId(int id){
        this.id=id;
    }
    public int getId(){
        return id;
    }

    public void setAppJumpLink(String appJumpLink){
        this.appJumpLink=appJumpLink;
    }
    public String getAppJumpLink(){
        return appJumpLink;
    }

    public void setInsuranceName(String insuranceName){
        this.insuranceName=insuranceName;
    }
    public String getInsuranceName(){
        return insuranceName;
    }

    public void setIntroduction(String introduction){
        this.introduction=introduction;
    }
    public String getIntroduction(){
        return introduction;
    }

    public void setCornerImage(String cornerImage){
        this.cornerImage=cornerImage;
    }
    public String getCornerImage(){
        return cornerImage;
    }

    public void setWebJumpLink(String webJumpLink){
        this.webJumpLink=webJumpLink;
    }
    public String getWebJumpLink(){
        return webJumpLink;
    }

    public void setThumbnailImage(String thumbnailImage){
        this.thumbnailImage=thumbnailImage;
    }
    public String getThumbnailImage(){
        return thumbnailImage;
    }

    public void setPrice(String price){
        this.price=price;
    }
    public String getPrice(){
        return price;
    }

    public void setPriceNum(String priceNum){
        this.priceNum=priceNum;
    }
    public String getPriceNum(){
        return priceNum;
    }

    public void setPriceUnit(String priceUnit){
        this.priceUnit=priceUnit;
    }
    public String getPriceUnit(){
        return priceUnit;
    }

    public void setRecommendType(int recommendType){
        this.recommendType=recommendType;
    }
    public int getRecommendType(){
        return recommendType;
    }

    /**
     * String fields are wrapped in quotes, so a null shows as 'null' with quotes, while the two
     * ints print bare.
     */
    @Override
    public String toString() {
        return "RecommendProducts{" +
                "id=" + id +
                ", appJumpLink='" + appJumpLink + '\'' +
                ", insuranceName='" + insuranceName + '\'' +
                ", introduction='" + introduction + '\'' +
                ", cornerImage='" + cornerImage + '\'' +
                ", webJumpLink='" + webJumpLink + '\'' +
                ", thumbnailImage='" + thumbnailImage + '\'' +
                ", price='" + price + '\'' +
                ", priceNum='" + priceNum + '\'' +
                ", priceUnit='" + priceUnit + '\'' +
                ", recommendType=" + recommendType +
                '}';
    }
}
