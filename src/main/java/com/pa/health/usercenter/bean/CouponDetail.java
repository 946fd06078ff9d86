/*
 * Holds one coupon's detail: display text and image, a value with its unit, a show-price switch,
 * an int exchanged field, a base points cost, and one entry per member grade. The nested grade
 * entry also has an integral field, so a grade's cost and the coupon's base cost are read from
 * different objects. Every field except exchanged is a string or a list and stays null until set.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城优惠券详情, with the points each member grade pays for it.
 */
public class CouponDetail implements Serializable {
    private String title;
    private String fullImage;
    private String desc;
    private String value;
    private String unit;
    /**
     * A string rather than a boolean, so the bean does no conversion. Its meaning rests on the
     * text the caller compares against.
     */
    private String isShowPrice;
    /**
     * A primitive int, so an unset value reads as 0.
     */
    private int exchanged;
    /**
     * Points are kept as a string. Comparing or summing costs needs a parse by the caller.
     */
    private String integral;
    private List<CouponMemberLevelInfo> memberGradeIntegralInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullImage() {
        return fullImage;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIsShowPrice() {
        return isShowPrice;
    }

    public void setIsShowPrice(String isShowPrice) {
        this.isShowPrice = isShowPrice;
    }

    public int getExchanged() {
        return exchanged;
    }

    public void setExchanged(int exchanged) {
        this.exchanged = exchanged;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    /**
     * Returns the stored list, not a copy. Grades keep the order in which they were set, and
     * nothing here sorts them.
     */
    public List<CouponMemberLevelInfo> getMemberGradeIntegralInfo() {
        return memberGradeIntegralInfo;
    }

    public void setMemberGradeIntegralInfo(List<CouponMemberLevelInfo> memberGradeIntegralInfo) {
        this.memberGradeIntegralInfo = memberGradeIntegralInfo;
    }

    public static class CouponMemberLevelInfo implements Serializable {
        private String gradeName;
        private String integral;
        /**
         * The grade status is kept as a string and is not interpreted here.
         */
        private String gradeStatus;

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getGradeStatus() {
            return gradeStatus;
        }

        public void setGradeStatus(String gradeStatus) {
            this.gradeStatus = gradeStatus;
        }
    }
}
