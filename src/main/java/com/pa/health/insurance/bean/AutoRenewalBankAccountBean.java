/*
 * Holds one customer's bank account and renewal-deduction settings for auto-renewal as a
 * serializable bean of plain String fields. Values go in through setters and come back through
 * getters with no checks or conversion. Five getters (bank number, bank province, bank city,
 * account number and deduction mode) turn an unset null field into an empty string. Every other
 * getter returns the stored value, null included, so callers reading the remaining fields must
 * still handle null.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * 自动续保银行账户实体bean
 */
public class AutoRenewalBankAccountBean implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = -7488084282354990921L;

    private String accountName;//账户名
    private String bankNo;//银行卡号
    private String bankProvince;//开户省级行政区
    private String bankCity;//开户地级行政区
    private String subBranch;//开户网点
    private String accountNo;//帐号
    private String bankCode;//开户行号
    private String provinceCode;//省级行政区划编码
    private String cityCode;//地级行政区划编码
    private String subBranchCode;//网点行政区划编码
    private String isNeedSign;//签名
    private String colMode;//扣款方式
    private String isRenewal;//是否允许自动续保
    private String customerAccountId;//客户账号
    private String customerCardNo;//客户银行卡号
    private String userId;
    private String isMedical;//是否医疗类保单
    private String renewalDeductMethod;//续保扣款方式
    private String medicalNo;//医疗类保单编号

    public String getAccountName() {
        // Returns null when never set, unlike the bank number getter below.
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankNo() {
        // Null becomes "", so callers can concatenate or call length() without a null check; an
        // explicitly set empty string comes back unchanged, so "" cannot be told apart from unset.
        return bankNo == null ? "" : bankNo;
    }

    public void setBankNo(String bankNo) {
        // Stores the argument as given, null included; the null-to-empty mapping happens only on
        // read.
        this.bankNo = bankNo;
    }

    public String getBankProvince() {
        return bankProvince == null ? "" : bankProvince;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public String getBankCity() {
        return bankCity == null ? "" : bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getSubBranch() {
        // Returns null if unset, as do the bank code and the region and branch code getters below.
        return subBranch;
    }

    public void setSubBranch(String subBranch) {
        this.subBranch = subBranch;
    }

    public String getAccountNo() {
        return accountNo == null ? "" : accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getSubBranchCode() {
        return subBranchCode;
    }

    public void setSubBranchCode(String subBranchCode) {
        this.subBranchCode = subBranchCode;
    }

    public String getIsNeedSign() {
        return isNeedSign;
    }

    public void setIsNeedSign(String isNeedSign) {
        this.isNeedSign = isNeedSign;
    }

    public String getColMode() {
        // Same null-to-empty rule as the bank number, e.g. an unset deduction mode reads as ""
        // rather than null.
        return colMode == null ? "" : colMode;
    }

    public void setColMode(String colMode) {
        this.colMode = colMode;
    }

    public String getIsRenewal() {
        // A string flag rather than a boolean; the class defines no set of allowed values for it.
        return isRenewal;
    }

    public void setIsRenewal(String isRenewal) {
        this.isRenewal = isRenewal;
    }

    public String getCustomerAccountId() {
        return customerAccountId;
    }

    public void setCustomerAccountId(String customerAccountId) {
        this.customerAccountId = customerAccountId;
    }

    public String getCustomerCardNo() {
        return customerCardNo;
    }

    public void setCustomerCardNo(String customerCardNo) {
        this.customerCardNo = customerCardNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsMedical() {
        return isMedical;
    }

    public void setIsMedical(String isMedical) {
        this.isMedical = isMedical;
    }

    public String getRenewalDeductMethod() {
        return renewalDeductMethod;
    }

    public void setRenewalDeductMethod(String renewalDeductMethod) {
        this.renewalDeductMethod = renewalDeductMethod;
    }

    public String getMedicalNo() {
        return medicalNo;
    }

    public void setMedicalNo(String medicalNo) {
        this.medicalNo = medicalNo;
    }
}
