/*
 * Serializable holder of twenty-two account, bank, location, policy and identifier values, each
 * moved in and out through a plain getter and setter with no validation. Nineteen are strings that
 * start null, bindType and isMonthPay are ints that start at 0, and policys is a list of Policys.
 * Codes and names come in pairs for bank, province and city, but the class never links a code to
 * its name, so a caller that changes one must change the other itself.
 */
package com.cylevo.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateAutoRenewalInfo implements Serializable {
    private String accountNo;
    private String bankCode;
    private String bankName;
    private String bindId;
    /**
     * An int that starts at 0, so an unset bindType cannot be told apart from a sent 0.
     */
    private int bindType;
    /**
     * channelSeqNo, orderNo and traceNo are three independent strings; none is generated here, and
     * all start null.
     */
    private String channelSeqNo;
    private String cityCode;
    private String cityName;
    private String code;
    private String currentUid;
    private String currentUserToken;
    /**
     * An int, not a boolean; the class puts no range on it, so values other than 0 and 1 pass
     * through.
     */
    private int isMonthPay;
    private String operationType;
    private String orderNo;
    private String phone;
    private String policyId;
    /**
     * Kept alongside the policys list with no link between them; setting one leaves the other as
     * it was.
     */
    private String policyNo;
    /**
     * Stored by reference, so changes the caller makes to the list after setPolicys also show
     * here.
     */
    private List<Policys> policys;
    private String provinceCode;
    private String provinceName;
    /**
     * Held as text, not a boolean; the class does not interpret it.
     */
    private String signFlag;
    private String traceNo;

    public String getAccountNo() {
        return accountNo;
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

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public String getChannelSeqNo() {
        return channelSeqNo;
    }

    public void setChannelSeqNo(String channelSeqNo) {
        this.channelSeqNo = channelSeqNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    public String getCurrentUserToken() {
        return currentUserToken;
    }

    public void setCurrentUserToken(String currentUserToken) {
        this.currentUserToken = currentUserToken;
    }

    public int getIsMonthPay() {
        return isMonthPay;
    }

    public void setIsMonthPay(int isMonthPay) {
        this.isMonthPay = isMonthPay;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public List<Policys> getPolicys() {
        return policys;
    }

    public void setPolicys(List<Policys> policys) {
        this.policys = policys;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }
}
