/*
 * Wraps one OrderBean for the confirmed repayment. SHOW_NEXT_REPAY is the text to compare
 * continueRepay against. With equals, "1" matches, while null, "0" or " 1" do not.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * The confirmed repayment: the paid order, and whether a further repayment is due.
 */
public class RepaymentConfirmInfo implements Serializable {

    /** continueRepay value that shows the link to the next repayment. */
    public static final String SHOW_NEXT_REPAY = "1";

    /**
     * Null until set; check it before reading continueRepay.
     */
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public static class OrderBean implements Serializable {
        private String orderNo;
        private String productType;
        private String productName;
        /**
         * Amount as text, unparsed; convert it before any arithmetic.
         */
        private String repayMoney;
        private String continueRepay;
        /**
         * Text kept as received; may be null.
         */
        private String orderTip;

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

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getRepayMoney() {
            return repayMoney;
        }

        public void setRepayMoney(String repayMoney) {
            this.repayMoney = repayMoney;
        }

        public String getContinueRepay() {
            return continueRepay;
        }

        public void setContinueRepay(String continueRepay) {
            this.continueRepay = continueRepay;
        }

        public String getOrderTip() {
            return orderTip;
        }

        public void setOrderTip(String orderTip) {
            this.orderTip = orderTip;
        }
    }
}
