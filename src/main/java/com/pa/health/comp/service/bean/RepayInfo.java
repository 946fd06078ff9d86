/*
 * Describes a repayment order: its number, product type, amount and expiry text, a list of
 * label/value rows, and a list of payment methods. Everything is text, so the amount must be
 * parsed before any arithmetic. The nested OrderInfosBean and PayListBean lists may be null until
 * set.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What is owed on a repayment order: order, amount, the rows to show, the expiry text and the ways to pay.
 */
public class RepayInfo implements Serializable {
    private String orderNo;
    private String productType;
    /**
     * Kept as a string so the server's formatting and decimals stay unchanged. Parse it, for
     * example with BigDecimal, before any sum or comparison: "10.10" and "10.1" differ as text.
     */
    private String repayMoney;
    /**
     * Text, not a timestamp, so no countdown can be computed from it without parsing.
     */
    private String orderExpiryTime;
    /**
     * Rows keep whatever order the list holds; nothing here sorts them.
     */
    private List<OrderInfosBean> orderInfos;
    private List<PayListBean> payList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getRepayMoney() {
        return repayMoney;
    }

    public void setRepayMoney(String repayMoney) {
        this.repayMoney = repayMoney;
    }

    public String getOrderExpiryTime() {
        return orderExpiryTime;
    }

    public void setOrderExpiryTime(String orderExpiryTime) {
        this.orderExpiryTime = orderExpiryTime;
    }

    public List<OrderInfosBean> getOrderInfos() {
        return orderInfos;
    }

    public void setOrderInfos(List<OrderInfosBean> orderInfos) {
        this.orderInfos = orderInfos;
    }

    public List<PayListBean> getPayList() {
        return payList;
    }

    public void setPayList(List<PayListBean> payList) {
        this.payList = payList;
    }

    public static class OrderInfosBean implements Serializable {
        private String infoName;
        private String infoValue;
        /**
         * A flag string kept as received; this class doesn't interpret it.
         */
        private String infoColorFlag;

        public String getInfoName() {
            return infoName;
        }

        public void setInfoName(String infoName) {
            this.infoName = infoName;
        }

        public String getInfoValue() {
            return infoValue;
        }

        public void setInfoValue(String infoValue) {
            this.infoValue = infoValue;
        }

        public String getInfoColorFlag() {
            return infoColorFlag;
        }

        public void setInfoColorFlag(String infoColorFlag) {
            this.infoColorFlag = infoColorFlag;
        }
    }

    public static class PayListBean implements Serializable {
        /**
         * A code compared as text; payMethodName is the separate label.
         */
        private String payMethod;
        private String payMethodName;

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getPayMethodName() {
            return payMethodName;
        }

        public void setPayMethodName(String payMethodName) {
            this.payMethodName = payMethodName;
        }
    }
}
