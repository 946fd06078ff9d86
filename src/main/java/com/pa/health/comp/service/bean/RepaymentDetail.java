/*
 * Carries one repayment record for serialization. The outer object only wraps a single nested
 * RepayInfoBean, and that bean holds nothing but String fields with plain get/set access. A fresh
 * instance has repayInfo set to null and every bean field set to null, so a reader who calls
 * getRepayInfo() and then a bean getter must check both for null. PAY_STATUS_SUCCESS is the one
 * status value the class defines, and no method here compares anything against it.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class RepaymentDetail implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible field
     * changes. Changing this number makes deserializing those forms fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6958446953424203582L;
    /**
     * The value is a String, so compare it with PAY_STATUS_SUCCESS.equals(value). That call
     * returns false for a null value instead of throwing, and it avoids the reference comparison
     * that == would do.
     */
    public static final String PAY_STATUS_SUCCESS = "2";//支付成功
    /**
     * There is no initializer, so the getter returns null until setRepayInfo is called. The setter
     * stores the given reference and does not copy it.
     */
    private RepayInfoBean repayInfo;

    public RepayInfoBean getRepayInfo() {
        return repayInfo;
    }

    public void setRepayInfo(RepayInfoBean repayInfo) {
        this.repayInfo = repayInfo;
    }

    /**
     * Because the class is static, it can be built and serialized without an outer RepaymentDetail
     * instance. It declares its own serialVersionUID, so its serialized form is versioned apart
     * from the wrapper's.
     */
    public static class RepayInfoBean implements Serializable {
        /**
         * docuno :
         * tip :
         * desc : 尽快支付，以免造成其它保险赔付不成功
         * insuranceName : 泰康隽誉医疗保险定期寿险（A款，2017）
         * repayName :
         * arrearsTime : 2016-12-24
         * repayTime : 2017-04-12
         * repayMoney : ￥2,300.00
         * orderNo :
         * createTime : 2017-04-10 17:35上
         * payTime :
         * repayStatus : 1
         */

        private String docuno;
        private String tip;
        private String desc;
        private String insuranceName;
        private String repayName;
        private String arrearsTime;
        private String repayTime;
        /**
         * The money is kept as display text. As the sample above shows, it can include a currency
         * sign and thousands separators, so it cannot be passed straight to a numeric parser.
         */
        private String repayMoney;
        private String orderNo;
        private String createTime;
        private String payTime;
        /**
         * The status is held as text, not as a number. Compare it by string equality, for example
         * against PAY_STATUS_SUCCESS.
         */
        private String repayStatus;
        /**
         * answerTip and repayStatusName are not in the sample field list above. Like the other
         * fields, they stay null unless set.
         */
        private String answerTip;
        private String repayStatusName;

        private static final long serialVersionUID = -3580156354398305179L;

        public String getDocuno() {
            return docuno;
        }

        public void setDocuno(String docuno) {
            this.docuno = docuno;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getRepayName() {
            return repayName;
        }

        public void setRepayName(String repayName) {
            this.repayName = repayName;
        }

        public String getArrearsTime() {
            return arrearsTime;
        }

        public void setArrearsTime(String arrearsTime) {
            this.arrearsTime = arrearsTime;
        }

        public String getRepayTime() {
            return repayTime;
        }

        public void setRepayTime(String repayTime) {
            this.repayTime = repayTime;
        }

        public String getRepayMoney() {
            return repayMoney;
        }

        public void setRepayMoney(String repayMoney) {
            this.repayMoney = repayMoney;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getAnswerTip() {
            return answerTip;
        }

        public void setAnswerTip(String answerTip) {
            this.answerTip = answerTip;
        }

        public String getRepayStatus() {
            return repayStatus;
        }

        public void setRepayStatus(String repayStatus) {
            this.repayStatus = repayStatus;
        }

        public String getRepayStatusName() {
            return repayStatusName;
        }

        public void setRepayStatusName(String repayStatusName) {
            this.repayStatusName = repayStatusName;
        }
    }
}
