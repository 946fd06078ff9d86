/*
 * Holds the display values for a card-and-gift entry: a title, a count kept as a string, a jump
 * URL, a health-credit switch and a health-credit icon. Instances are built through one of two
 * constructors and read through plain getters. The class also inherits the shared floor-item
 * fields from FloorItemBaseInfoBean.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

public class MineCardAndGiftInsuranceBean extends FloorItemBaseInfoBean implements Serializable {

    /**
     * These fields are package-private, so code in the same package can read them without the
     * getters.
     */
    String title;	//标题
    String couponListNum;	//数量
    /**
     * The capitalised field name is the one the getter, the setter and both constructors write to,
     * so keep all of them in step if it is renamed.
     */
    String RouterUrl;	//跳转地址
    String healthCreditFlag;	//健康积分开关
    String healthCreditIcon;	//健康积分图标
    public String getHealthCreditFlag() {
        return healthCreditFlag;
    }

    public void setHealthCreditFlag(String healthCreditFlag) {
        this.healthCreditFlag = healthCreditFlag;
    }

    public String getHealthCreditIcon() {
        return healthCreditIcon;
    }

    public void setHealthCreditIcon(String healthCreditIcon) {
        this.healthCreditIcon = healthCreditIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponListNum() {
        return couponListNum;
    }

    public void setCouponListNum(String couponListNum) {
        this.couponListNum = couponListNum;
    }

    public String getRouterUrl() {
        return RouterUrl;
    }

    public void setRouterUrl(String routerUrl) {
        RouterUrl = routerUrl;
    }

    /**
     * This is the full form, which sets all five fields, including the health-credit switch and
     * icon.
     */
    public MineCardAndGiftInsuranceBean(String title, String couponListNum, String routerUrl,String healthCreditFlag,String healthCreditIcon) {
        this.title = title;
        this.couponListNum = couponListNum;
        RouterUrl = routerUrl;
        this.healthCreditFlag = healthCreditFlag;
        this.healthCreditIcon = healthCreditIcon;
    }
    /**
     * This short form leaves healthCreditFlag and healthCreditIcon null, so readers of those two
     * must allow for null.
     */
    public MineCardAndGiftInsuranceBean(String title, String couponListNum, String routerUrl) {
        this.title = title;
        this.couponListNum = couponListNum;
        RouterUrl = routerUrl;
    }
}
