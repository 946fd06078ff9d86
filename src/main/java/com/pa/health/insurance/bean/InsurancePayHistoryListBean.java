/*
 * Holds a list of payment history rows as a serializable bean. Each row records a period number, a
 * payment date, and discount and premium amounts, with every amount kept as a String. Only
 * accessors are present; nothing here computes totals or savings.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class InsurancePayHistoryListBean implements Serializable {
    /**
     * Fixed serialization id, as is the nested row's, so stored streams stay readable after
     * compatible field changes.
     */
    private static final long serialVersionUID = -2902547202830370792L;

    private List<InsurancePayHistoryBean> content;

    public List<InsurancePayHistoryBean> getContent() {
        return content;
    }

    public void setContent(List<InsurancePayHistoryBean> content) {
        this.content = content;
    }

    public static class InsurancePayHistoryBean implements Serializable {
        private static final long serialVersionUID = 7832452439347492685L;

        /**
         * An Integer rather than an int, so an absent period stays null; unboxing it into an int
         * then throws NullPointerException.
         */
        private Integer period;

        private String paymentDate;

        private String discount;

        private String payablePremium;

        private String factPremium;

        private String savePremium;

        public Integer getPeriod() {
            return period;
        }

        public void setPeriod(Integer period) {
            this.period = period;
        }

        public String getPaymentDate() {
            return paymentDate;
        }

        public void setPaymentDate(String paymentDate) {
            this.paymentDate = paymentDate;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getPayablePremium() {
            return payablePremium;
        }

        public void setPayablePremium(String payablePremium) {
            this.payablePremium = payablePremium;
        }

        public String getFactPremium() {
            return factPremium;
        }

        public void setFactPremium(String factPremium) {
            this.factPremium = factPremium;
        }

        public String getSavePremium() {
            return savePremium;
        }

        public void setSavePremium(String savePremium) {
            this.savePremium = savePremium;
        }
    }

}
