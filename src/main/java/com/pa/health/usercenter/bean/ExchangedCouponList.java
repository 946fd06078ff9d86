/*
 * Serializable data for the user's exchanged coupons: the outer object only wraps a list of
 * ExchangedCoupon entries. Each entry holds display text, image, expiry, price, source and
 * activation details as plain fields with getters and setters. Public constants name codes for the
 * expiry and hesitation flags, button states and coupon types. Only getExpireDesc changes what it
 * returns, turning null into an empty string.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

public class ExchangedCouponList implements Serializable {

    private static final long serialVersionUID = 6441938237584587648L;

    /**
     * Null until set; the getter and setter pass the list reference through without copying.
     */
    private List<ExchangedCoupon> content;

    public List<ExchangedCoupon> getContent() {
        return content;
    }

    public void setContent(List<ExchangedCoupon> content) {
        this.content = content;
    }

    /**
     * One coupon; most fields are strings exactly as received, and the int fields default to 0
     * when never set.
     */
    public static class ExchangedCoupon implements Serializable {

        private static final long serialVersionUID = -1011787273523370055L;

        /**
         * Has the same value 2 as FLAG_IN_HESITATION_INVALID, so a stored 2 only means something
         * relative to the field it is compared with.
         */
        public static final int FLAG_COUPON_EXPIRED = 2; //过期优惠券
        public static final int FLAG_IN_HESITATION = 1;
        public static final int FLAG_IN_HESITATION_INVALID = 2;

        /**
         * Button states are String codes, so they must be compared with equals rather than ==.
         */
        public static final String COUPON_BUTTON_STATE_TO_ADD = "10";

        public static final String COUPON_BUTTON_STATE_TO_SEE = "11"; //去看看

        /**
         * Coupon type codes run from 1 to 4 and are ints, unlike the String button states above.
         */
        public static final int COUPON_TYPE_GOODS = 2;  //商品券

        public static final int COUPON_TYPE_QR_CODE = 3; //二维码券

        public static final int COUPON_TYPE_COMMON = 1;  //通用券

        public static final int COUPON_TYPE_RENEW_REWARD = 4;  //续期奖励券

        private String maliState;
        private String thresholdName;
        private String drawed;
        private String title;
        private String thumbnailImage;
        private int couponDetailId;
        private String expireDate;
        private String expireDesc;
        /**
         * Separate from expireStatus below; no code here links the two fields.
         */
        private int expireFlag;
        /**
         * Price, value and unit are kept as strings, so any arithmetic on them needs parsing
         * elsewhere.
         */
        private String price;
        private String value;
        private String unit;
        private String source;
        private int couponColumn;
        /**
         * Int flag that the FLAG_IN_HESITATION constants name values for.
         */
        private int inHesitation;
        private String newExpireDesc;
        private String insuranceName;
        private String tabName;

        /**
         * 激活说明
         */
        private String activationDesc;
        /**
         * 激活状态
         */
        private String activationStatus;
        /**
         * 已使用时间
         */
        private String usedTime;

        private String alterDesc;
        private int expireStatus;


        public String getMaliState() {
            return maliState;
        }

        public void setMaliState(String maliState) {
            this.maliState = maliState;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public String getActivationDesc() {
            return activationDesc;
        }

        public void setActivationDesc(String activationDesc) {
            this.activationDesc = activationDesc;
        }

        public String getActivationStatus() {
            return activationStatus;
        }

        public void setActivationStatus(String activationStatus) {
            this.activationStatus = activationStatus;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }

        public String getAlterDesc() {
            return alterDesc;
        }

        public void setAlterDesc(String alterDesc) {
            this.alterDesc = alterDesc;
        }

        public int getExpireStatus() {
            return expireStatus;
        }

        public void setExpireStatus(int expireStatus) {
            this.expireStatus = expireStatus;
        }

        public String getThresholdName() {
            return thresholdName;
        }

        public void setThresholdName(String thresholdName) {
            this.thresholdName = thresholdName;
        }

        public String getDrawed() {
            return drawed;
        }

        public void setDrawed(String drawed) {
            this.drawed = drawed;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnailImage() {
            return thumbnailImage;
        }

        public void setThumbnailImage(String thumbnailImage) {
            this.thumbnailImage = thumbnailImage;
        }

        public int getCouponDetailId() {
            return couponDetailId;
        }

        public void setCouponDetailId(int couponDetailId) {
            this.couponDetailId = couponDetailId;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        /**
         * The only getter that never returns null: an unset description comes back as "", so
         * callers can put it straight into text.
         */
        public String getExpireDesc() {
            return expireDesc == null ? "" : expireDesc;
        }

        public void setExpireDesc(String expireDesc) {
            this.expireDesc = expireDesc;
        }

        public int getExpireFlag() {
            return expireFlag;
        }

        public void setExpireFlag(int expireFlag) {
            this.expireFlag = expireFlag;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getCouponColumn() {
            return couponColumn;
        }

        public void setCouponColumn(int couponColumn) {
            this.couponColumn = couponColumn;
        }

        public int getInHesitation() {
            return inHesitation;
        }

        public void setInHesitation(int inHesitation) {
            this.inHesitation = inHesitation;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public void setNewExpireDesc(String newExpireDesc) {
            this.newExpireDesc = newExpireDesc;
        }

        public String getNewExpireDesc() {
            return newExpireDesc;
        }
    }

}
