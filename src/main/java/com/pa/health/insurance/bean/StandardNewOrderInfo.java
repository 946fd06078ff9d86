/*
 * Holds the result of placing an order, for the payment step: order and product identifiers, the
 * price, a payment URL, several int payment flags, an optional message, and the identity-check
 * flag with its error description. The accessors only read and write fields, with no validation or
 * conversion.
 */
package com.pa.health.insurance.bean;

import com.pa.health.lib.common.bean.OrderInfo;

import java.io.Serializable;

public class StandardNewOrderInfo implements Serializable {

    private static final long serialVersionUID = 5220078589570046296L;
    private String orderNo;
    private String insuranceName;
    private String insuranceCode;
    private String date;
    /**
     * Stored as a double, so the amount is binary floating point and values such as 0.1 are not
     * exact. Callers that format or compare amounts should round rather than test for exact
     * equality.
     */
    private double price;
    private String insuredDuration;
    private String introduction;
    private String insurantName;
    private String payUrl;
    /**
     * wxFlag, zfbFlag, walletFlag and isNewPayment are ints that read as 0 when never set; nothing
     * here limits them to 0 or 1.
     */
    private int wxFlag;
    private int zfbFlag;
    private int walletFlag;
    private int isNewPayment;
    /**
     * messageType and messageContent are set separately, so a type can be present while the
     * content is still null.
     */
    private int messageType;
    private String messageContent;
    private String supportCaseId;

    /**
     * 是否需要身份证信息 0-无需认证；1-需要认证。
     */
    private String policeCheckFlag;

    /**
     * 公安部校验错误时的描述
     */
    private OrderInfo.PoliceCheckMessage policeCheckMessage;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getInsuredDuration() {
        return insuredDuration;
    }

    public void setInsuredDuration(String insuredDuration) {
        this.insuredDuration = insuredDuration;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getInsurantName() {
        return insurantName;
    }

    public void setInsurantName(String insurantName) {
        this.insurantName = insurantName;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public int getWxFlag() {
        return wxFlag;
    }

    public void setWxFlag(int wxFlag) {
        this.wxFlag = wxFlag;
    }

    public int getZfbFlag() {
        return zfbFlag;
    }

    public void setZfbFlag(int zfbFlag) {
        this.zfbFlag = zfbFlag;
    }

    public int getWalletFlag() {
        return walletFlag;
    }

    public void setWalletFlag(int walletFlag) {
        this.walletFlag = walletFlag;
    }

    public int getIsNewPayment() {
        return isNewPayment;
    }

    public void setIsNewPayment(int isNewPayment) {
        this.isNewPayment = isNewPayment;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getSupportCaseId() {
        return supportCaseId;
    }

    public void setSupportCaseId(String supportCaseId) {
        this.supportCaseId = supportCaseId;
    }

    /**
     * The flag is held as a String, so callers compare it as text, not as an int. It returns null
     * when the flag was never set.
     */
    public String getPoliceCheckFlag() {
        return policeCheckFlag;
    }

    public void setPoliceCheckFlag(String policeCheckFlag) {
        this.policeCheckFlag = policeCheckFlag;
    }

    /**
     * Reuses OrderInfo's nested type. When non-null it is serialized with this object, so it has
     * to be Serializable or writing the bean throws NotSerializableException.
     */
    public OrderInfo.PoliceCheckMessage getPoliceCheckMessage() {
        return policeCheckMessage;
    }

    public void setPoliceCheckMessage(OrderInfo.PoliceCheckMessage policeCheckMessage) {
        this.policeCheckMessage = policeCheckMessage;
    }
}
