/*
 * Serializable member-card model used by both a profile page and a card list: identity and policy
 * numbers, validity and status codes, a card image, direct-pay scope and repayment text. String
 * status codes have matching CARD_STATIC_* and direct-pay-card constants, while the Integer type
 * has int CARD_TYPE_* constants. Most strings default to empty, a few start as null, and only
 * getDirectCode turns null into an empty string.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/***
 *
 * 会员卡信息
 *
 */


public class MemberCard implements Serializable {

    private static final long serialVersionUID = 7060489473750894064L;
    /*个人资料页,有效期*/
    private String expiration = "";
    /*个人资料页,会员卡号*/
    private String memberCardNo = "";
    /*个人资料页,保单号*/
    private String subPolicyNo = "";
    /*个人资料页,客户号*/
    private String customerNo = "";
    /*个人资料页,姓名*/
    private String realName = "";
    /*个人资料页,性别*/
    private String sex = "";
    /*个人资料页,上海地区还是非上海地区*/
    private String directRange = "";
    /**
     * Held separately from directRange and also defaults to empty; the two are set independently.
     */
    private String directRangeEN = "";
    /*会员卡列表,展示区间,老接口没有*/
    private Integer type;
    /*会员卡列表,身份证后四位,仅卡片显示时用,老接口没有*/
    private String idCardEndNo = "";
    /*会员卡列表,条形码,仅卡片显示时用*/
    private String twoDimensionCode;
    /*会员卡列表,是否是直付卡(1是直付卡,2不是),老接口该标识为空*/
    private String isDirectPayCard;
    /*会员卡状态,仅卡片显示时用,老接口没有*/
    private String cardStatic = "";
    /*会员背景卡片url*/
    private String imageUrl = "";
    /*责任范围*/
    private String responsibilityRange = "";
    /*接口调用时服务器的时间*/
    private String serverDate = "";
    /*赔款相关内容*/
    private String repayMoney = "";
    /**
     * Title and description strings for the repayment block; both default to empty, like
     * repayMoney.
     */
    private String repayTitle = "";
    private String repayDesc = "";
    /**
     * repayment, specificHospitalCompensateRate and isSelf have no initializer, so their getters
     * return null until set, unlike the empty-string fields above.
     */
    private String repayment;
    private String specificHospitalCompensateRate;
    private String isSelf;
    /*提醒*/
    private String reminder = "";
    /*1在直付范围内；2在直付范围外*/
    private String directCode = "";

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public String getRepayMoney() {
        return repayMoney;
    }

    public void setRepayMoney(String repayMoney) {
        this.repayMoney = repayMoney;
    }

    public String getRepayTitle() {
        return repayTitle;
    }

    public void setRepayTitle(String repayTitle) {
        this.repayTitle = repayTitle;
    }

    public String getRepayDesc() {
        return repayDesc;
    }

    public void setRepayDesc(String repayDesc) {
        this.repayDesc = repayDesc;
    }

    /**
     * Null until set, and held as a string, so any rate arithmetic needs parsing by the caller.
     */
    public String getSpecificHospitalCompensateRate() {
        return specificHospitalCompensateRate;
    }

    public void setSpecificHospitalCompensateRate(String specificHospitalCompensateRate) {
        this.specificHospitalCompensateRate = specificHospitalCompensateRate;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getMemberCardNo() {
        return memberCardNo;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public String getSubPolicyNo() {
        return subPolicyNo;
    }

    public void setSubPolicyNo(String subPolicyNo) {
        this.subPolicyNo = subPolicyNo;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDirectRange() {
        return directRange;
    }

    public void setDirectRange(String directRange) {
        this.directRange = directRange;
    }

    public String getDirectRangeEN() {
        return directRangeEN;
    }

    public void setDirectRangeEN(String directRangeEN) {
        this.directRangeEN = directRangeEN;
    }

    /**
     * Returns the boxed Integer, which is null until set; unboxing it, for example in type ==
     * CARD_TYPE_VALID while type is null, throws NullPointerException, so check for null first.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getIdCardEndNo() {
        return idCardEndNo;
    }

    public void setIdCardEndNo(String idCardEndNo) {
        this.idCardEndNo = idCardEndNo;
    }

    /**
     * Returns null until set, since twoDimensionCode has no initializer.
     */
    public String getTwoDimensionCode() {
        return twoDimensionCode;
    }

    public void setTwoDimensionCode(String twoDimensionCode) {
        this.twoDimensionCode = twoDimensionCode;
    }

    /**
     * Null until set, and empty for old data per the field note, so in those cases neither
     * IS_DIRECT_PAY_CARD nor NOT_DIRECT_PAY_CARD matches.
     */
    public String getIsDirectPayCard() {
        return isDirectPayCard;
    }

    public void setIsDirectPayCard(String isDirectPayCard) {
        this.isDirectPayCard = isDirectPayCard;
    }

    /**
     * Returns the raw status string, empty by default; the CARD_STATIC_* constants give its coded
     * values.
     */
    public String getCardStatic() {
        return cardStatic;
    }

    public void setCardStatic(String cardStatic) {
        this.cardStatic = cardStatic;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getResponsibilityRange() {
        return responsibilityRange;
    }

    public void setResponsibilityRange(String responsibilityRange) {
        this.responsibilityRange = responsibilityRange;
    }

    /**
     * Returned as a raw string, empty by default; no date parsing happens here.
     */
    public String getServerDate() {
        return serverDate;
    }

    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }

    /**
     * Card status codes held as the strings "1" to "5", so match them with equals on the string
     * rather than by parsing.
     */
    public static final String CARD_STATIC_NOT_EFFECTIVE = "1";//未生效
    public static final String CARD_STATIC_EFFECTIVE = "2";//已生效
    public static final String CARD_STATIC_INVALID = "3";//已失效
    public static final String CARD_STATIC_PAUSE_DIRECT_PAY = "4";//暂停直付
    public static final String CARD_STATIC_WAIT_DIRECT_PAY = "5";//等待直付

    /*状态-已生效的状态*/
    public static final int CARD_TYPE_VALID = 1;
    /*状态-已失效的状态*/
    public static final int CARD_TYPE_EXPIRED = 2;

    /**
     * String codes for isDirectPayCard; a null or empty flag equals neither constant.
     */
    public static final String IS_DIRECT_PAY_CARD = "1";
    public static final String NOT_DIRECT_PAY_CARD = "2";

    public String getRepayment() {
        return repayment;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }

    /**
     * The only getter that normalises null: even after a setter call with null it returns an empty
     * string, so callers can call equals on the result without a null check.
     */
    public String getDirectCode() {
        return directCode == null ? "" : directCode;
    }

    /**
     * Stores null as given; the getter, not the setter, supplies the empty fallback.
     */
    public void setDirectCode(String directCode) {
        this.directCode = directCode;
    }
}
