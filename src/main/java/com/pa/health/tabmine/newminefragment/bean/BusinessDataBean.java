/*
 * Serializable holder for the personal-center business-data response that the presenter passes to
 * showBusinessData. Every field is a String with a plain getter and setter. The fields form three
 * groups: health-credit data (flag, yearScore, router and icon), the user-card count and router,
 * and the gift-insurance router and count.
 */
package com.pa.health.tabmine.newminefragment.bean;

import java.io.Serializable;

/**
 * 模板化个人中心业务数据返回
 */
public class BusinessDataBean implements Serializable {
    //健康信用标识
    private String healthCreditFlag;
    private String yearScore;
    private String healthCreditRouter;
    private String healthCreditIcon;
    //用户卡数量
    private String userCardNum;
    /**
     * Counts such as userCardNum and giftInsuranceNum are strings, so callers must parse them
     * before doing arithmetic, and a value that is never set stays null.
     */
    private String userCardRouter;
    //赠送保险
    private String giftInsuranceRouter;
    private String giftInsuranceNum;

    public String getHealthCreditFlag() {
        return healthCreditFlag;
    }

    public void setHealthCreditFlag(String healthCreditFlag) {
        this.healthCreditFlag = healthCreditFlag;
    }

    public String getYearScore() {
        return yearScore;
    }

    public void setYearScore(String yearScore) {
        this.yearScore = yearScore;
    }

    public String getHealthCreditRouter() {
        return healthCreditRouter;
    }

    public void setHealthCreditRouter(String healthCreditRouter) {
        this.healthCreditRouter = healthCreditRouter;
    }

    public String getHealthCreditIcon() {
        return healthCreditIcon;
    }

    public void setHealthCreditIcon(String healthCreditIcon) {
        this.healthCreditIcon = healthCreditIcon;
    }

    public String getUserCardNum() {
        return userCardNum;
    }

    public void setUserCardNum(String userCardNum) {
        this.userCardNum = userCardNum;
    }

    public String getUserCardRouter() {
        return userCardRouter;
    }

    public void setUserCardRouter(String userCardRouter) {
        this.userCardRouter = userCardRouter;
    }

    public String getGiftInsuranceRouter() {
        return giftInsuranceRouter;
    }

    public void setGiftInsuranceRouter(String giftInsuranceRouter) {
        this.giftInsuranceRouter = giftInsuranceRouter;
    }

    public String getGiftInsuranceNum() {
        return giftInsuranceNum;
    }

    public void setGiftInsuranceNum(String giftInsuranceNum) {
        this.giftInsuranceNum = giftInsuranceNum;
    }
}
