/*
 * Holds one bank's details as a serializable bean: code, full and short name, number, two boolean
 * flags and a sign-up indicator kept as a string. Each field is read and written only through its
 * getter and setter pair, with no checks or defaults beyond Java's null and false.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;

public class BankInfo implements Serializable {
    private static final long serialVersionUID = -4911899900964459959L;
    private String bankCode;
    private String bankName;
    private String bankNameShort;
    private String bankNO;
    /**
     * The accessors carry the is prefix twice (isIsAvailable, setIsAvailable), which matters to
     * any code that finds properties by accessor name.
     */
    private boolean isAvailable;
    private boolean canAcrossArea;
    private String isNeedSign;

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

    public boolean isIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getBankNO() {
        return bankNO;
    }

    public void setBankNO(String bankNO) {
        this.bankNO = bankNO;
    }

    public boolean isCanAcrossArea() {
        return canAcrossArea;
    }

    public void setCanAcrossArea(boolean canAcrossArea) {
        this.canAcrossArea = canAcrossArea;
    }

    public String getBankNameShort() {
        return bankNameShort;
    }

    public void setBankNameShort(String bankNameShort) {
        this.bankNameShort = bankNameShort;
    }

    public String getIsNeedSign() {
        return isNeedSign;
    }

    public void setIsNeedSign(String isNeedSign) {
        this.isNeedSign = isNeedSign;
    }
}
