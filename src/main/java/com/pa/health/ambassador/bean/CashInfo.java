/*
 * Holds what the withdrawal flow receives from getCashInfo: the withdrawable amount and a card
 * summary, both as ready-to-show text, plus the bound card's full details in a nested bean.
 * Setters fill every field, and any field the answer lacks stays null.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;

/**
 * 提现信息 (getCashInfo): 可提现金额与提现银行卡
 */
public class CashInfo implements Serializable {

    /**
     * The withdrawable amount, kept as the text it arrived as; parse it before doing any
     * arithmetic.
     */
    private String canGetCashAmount;
    /**
     * A single display string that combines the bank name with the tail of the card number.
     */
    private String bankNameAndTailNo;
    /**
     * Full details of the bound card. It may be null when the answer carries none, so check it
     * before reading it.
     */
    private AccountInfoBean accountInfo;

    public String getCanGetCashAmount() {
        return canGetCashAmount;
    }

    public void setCanGetCashAmount(String canGetCashAmount) {
        this.canGetCashAmount = canGetCashAmount;
    }

    public String getBankNameAndTailNo() {
        return bankNameAndTailNo;
    }

    public void setBankNameAndTailNo(String bankNameAndTailNo) {
        this.bankNameAndTailNo = bankNameAndTailNo;
    }

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * 绑定的银行卡, 字段名同 insertAndUpdateBank 的参数
     */
    public static class AccountInfoBean implements Serializable {
        /**
         * The bank's code, kept apart from the display name in bankName.
         */
        private String bankCode;
        private String bankName;
        /**
         * The account's province, as a code here and as a name in the next field.
         */
        private String bankProvinceCode;
        private String bankProvinceName;
        /**
         * The full account number, whereas bankNameAndTailNo carries only its tail.
         */
        private String accountNo;

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankProvinceCode() {
            return bankProvinceCode;
        }

        public void setBankProvinceCode(String bankProvinceCode) {
            this.bankProvinceCode = bankProvinceCode;
        }

        public String getBankProvinceName() {
            return bankProvinceName;
        }

        public void setBankProvinceName(String bankProvinceName) {
            this.bankProvinceName = bankProvinceName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }
    }
}
