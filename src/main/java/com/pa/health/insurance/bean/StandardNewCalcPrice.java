/*
 * Carries a price quote for display. The price, originalPrice and the discount and tip texts are
 * kept exactly as supplied, with no arithmetic, parsing or formatting in this class.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class StandardNewCalcPrice implements Serializable {
    private static final long serialVersionUID = 8086147758613989421L;
    private String price;
    /**
     * isShowDiscount is a String, not an int like discountType, so callers compare it as text. It
     * is null until set.
     */
    private String isShowDiscount;
    private String discountCouponMsg;
    private String originalPrice;
    private String discountMsg;
    /**
     * Reads as 0 when never set; no range of discount types is enforced here.
     */
    private int discountType;
    private String tips;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsShowDiscount() {
        return isShowDiscount;
    }

    public void setIsShowDiscount(String isShowDiscount) {
        this.isShowDiscount = isShowDiscount;
    }

    public String getDiscountCouponMsg() {
        return discountCouponMsg;
    }

    public void setDiscountCouponMsg(String discountCouponMsg) {
        this.discountCouponMsg = discountCouponMsg;
    }

    public String getDiscountMsg() {
        return discountMsg;
    }

    public void setDiscountMsg(String discountMsg) {
        this.discountMsg = discountMsg;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
