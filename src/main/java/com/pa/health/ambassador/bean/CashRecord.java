/*
 * Carries a withdrawal summary: a total kept as text and a list of GetCashInfosBean entries, one
 * per withdrawal. Both levels are serializable beans whose setters store values as given, so a
 * missing list stays null and amounts are never parsed or checked here.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;
import java.util.List;

public class CashRecord implements Serializable{

    private static final long serialVersionUID = 2982703730976479531L;

    /**
     * The total stays a String, so any summing or formatting is done by whoever fills it, not by
     * this class.
     */
    private String totalGetCash;

    private List<GetCashInfosBean> getCashInfos;

    public String getTotalGetCash() {
        return totalGetCash;
    }

    public void setTotalGetCash(String totalGetCash) {
        this.totalGetCash = totalGetCash;
    }

    public List<GetCashInfosBean> getGetCashInfos() {
        return getCashInfos;
    }

    public void setGetCashInfos(List<GetCashInfosBean> getCashInfos) {
        this.getCashInfos = getCashInfos;
    }

    /**
     * One withdrawal entry; it is static, so it can be built and serialized without a CashRecord
     * instance.
     */
    public static class GetCashInfosBean implements Serializable {
        private String getCashAmount;
        /**
         * The status is held twice, as a numeric code and a text label, and nothing here keeps the
         * two in step.
         */
        private int getCashStatusCode;
        private String getCashStatus;
        private String getCashTime;
        private String failReason;
        private String accountNo;

        public String getGetCashAmount() {
            return getCashAmount;
        }

        public void setGetCashAmount(String getCashAmount) {
            this.getCashAmount = getCashAmount;
        }

        public int getGetCashStatusCode() {
            return getCashStatusCode;
        }

        public void setGetCashStatusCode(int getCashStatusCode) {
            this.getCashStatusCode = getCashStatusCode;
        }

        public String getGetCashStatus() {
            return getCashStatus;
        }

        public void setGetCashStatus(String getCashStatus) {
            this.getCashStatus = getCashStatus;
        }

        public String getGetCashTime() {
            return getCashTime;
        }

        public void setGetCashTime(String getCashTime) {
            this.getCashTime = getCashTime;
        }

        public String getFailReason() {
            return failReason;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }
    }
}
