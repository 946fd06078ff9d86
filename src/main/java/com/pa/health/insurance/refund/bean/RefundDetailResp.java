/*
 * Holds the surrender detail as strings plus two nested types: one recommended product and a list
 * of status-history steps. Every type here only stores what its setter receives, with no defaults.
 * Each field and the list therefore stay null until set. All three classes implement Serializable,
 * so the detail can be written as one object graph. This holds only if the List set on it is
 * itself a serializable implementation.
 */
package com.pa.health.insurance.refund.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Online surrender (refund) detail: policy, amounts, status history and a recommended product.
 */
public class RefundDetailResp implements Serializable {
    private String surrenderNo;
    private String policyNo;
    private String insuranceName;
    private String applicantName;
    private String applyDate;
    private String surrenderReason;
    /**
     * The amount is a string kept exactly as given. Any formatting or arithmetic means parsing it
     * first, and a value that cannot be parsed is not caught here.
     */
    private String surrenderMoney;
    private String paymentChannel;
    private String accountNo;
    /**
     * A show flag held as text rather than a boolean, so a caller compares it with the expected
     * string. It is null until set.
     */
    private String isShowCommit;
    private RecommendInsuranceBean recommendInsurance;
    /**
     * The steps keep the order of the list as it was set. Nothing here sorts them or removes
     * duplicates.
     */
    private List<StatusHistoryListBean> statusHistoryList;

    public String getSurrenderNo() {
        return surrenderNo;
    }

    public void setSurrenderNo(String surrenderNo) {
        this.surrenderNo = surrenderNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getSurrenderReason() {
        return surrenderReason;
    }

    public void setSurrenderReason(String surrenderReason) {
        this.surrenderReason = surrenderReason;
    }

    public String getSurrenderMoney() {
        return surrenderMoney;
    }

    public void setSurrenderMoney(String surrenderMoney) {
        this.surrenderMoney = surrenderMoney;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getIsShowCommit() {
        return isShowCommit;
    }

    public void setIsShowCommit(String isShowCommit) {
        this.isShowCommit = isShowCommit;
    }

    public RecommendInsuranceBean getRecommendInsurance() {
        return recommendInsurance;
    }

    public void setRecommendInsurance(RecommendInsuranceBean recommendInsurance) {
        this.recommendInsurance = recommendInsurance;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it are seen by every
     * other reader of this object. The result may be null.
     */
    public List<StatusHistoryListBean> getStatusHistoryList() {
        return statusHistoryList;
    }

    public void setStatusHistoryList(List<StatusHistoryListBean> statusHistoryList) {
        this.statusHistoryList = statusHistoryList;
    }

    /**
     * One step of the status history. Its status and isShowBankEdit are strings, so the flag for
     * each step is compared as text.
     */
    public static class StatusHistoryListBean implements Serializable {
        private String id;
        private String title;
        private String desc;
        /**
         * The time is text, so ordering steps by it compares characters, not instants. For
         * example, "9:00" sorts after "10:00".
         */
        private String time;
        private String status;
        private String isShowBankEdit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsShowBankEdit() {
            return isShowBankEdit;
        }

        public void setIsShowBankEdit(String isShowBankEdit) {
            this.isShowBankEdit = isShowBankEdit;
        }
    }

    /**
     * The product suggested on the detail page. Its route is a plain string passed on to whoever
     * opens it, and it is not checked here.
     */
    public static class RecommendInsuranceBean implements Serializable {
        private String imageUrl;
        private String insuranceName;
        private String insuranceDesc;
        private String priceDesc;
        /**
         * Like the other fields, this is null unless the data set it. A reader must allow for a
         * recommendation with no route.
         */
        private String route;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getInsuranceDesc() {
            return insuranceDesc;
        }

        public void setInsuranceDesc(String insuranceDesc) {
            this.insuranceDesc = insuranceDesc;
        }

        public String getPriceDesc() {
            return priceDesc;
        }

        public void setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }
    }
}
