/*
 * Describes one bank a claim payment can use: its code, full and short names, icon, availability,
 * and two flags tied to one bank's own rules. Code, name and icon start as empty strings, so they
 * read "" rather than null when never set. bankNO, bankNameShort and isNeedSign start null.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * 理赔使用银行卡信息
 */

public class BankInfo implements Serializable {

    private static final long serialVersionUID = -5262342216316108271L;
    /**银行代码 参考xml对应关系*/
    private String bankCode = "";
    /**
     * Public field read and written directly; it has no accessor.
     */
    public String iconUrl="";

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

    /**
     * The getter is named isIsAvailable, keeping the field name after the is prefix. Any code that
     * finds this accessor by name depends on that exact spelling.
     */
    public boolean isIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    /**是否可用*/
    private boolean isAvailable;
    /**银行名称 */
    private String bankName = "";
    /**招行处独有 */
    private String bankNO;
    /**招行处是否跨区判断*/
    private boolean canAcrossArea;

    public String getBankNameShort() {
        return bankNameShort;
    }

    public void setBankNameShort(String bankNameShort) {
        this.bankNameShort = bankNameShort;
    }

    private String bankNameShort;

    /**
     * Stored as text, unlike the boolean flags above, and no accepted values are defined here.
     */
    private String isNeedSign;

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

    public String getIsNeedSign() {
        return isNeedSign;
    }

    public void setIsNeedSign(String isNeedSign) {
        this.isNeedSign = isNeedSign;
    }
}
