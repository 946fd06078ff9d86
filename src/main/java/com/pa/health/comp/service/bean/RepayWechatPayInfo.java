/*
 * Wraps one OrderInfoBean holding the prepay order's fields as received from the server. No field
 * is built, signed or checked here; the values are passed along as they came.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * The WeChat prepay order for a repayment.
 */
public class RepayWechatPayInfo implements Serializable {
    /**
     * Null until set; check it before reading any field.
     */
    private OrderInfoBean orderInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public static class OrderInfoBean implements Serializable {
        private String partnerid;
        private String prepayid;
        /**
         * A field can't be named package, a reserved word in Java, so that value sits under
         * packageValue.
         */
        private String packageValue;
        private String nonceStr;
        /**
         * Kept as a string so its digits go out exactly as received.
         */
        private String timeStamp;
        /**
         * Kept as received; this class neither computes nor verifies it.
         */
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
