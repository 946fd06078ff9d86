/*
 * Serializable holder for an account's bound identity, set and read through plain getters and
 * setters with no validation. LongBoundUser extends it, and its toBoundUser copies these twelve
 * fields one by one, so a field added here must also be copied there or that copy loses it.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

/**
 * The identity bound to the account (id card, real name, sex, birthday, residence, social security) and its review status.
 */
public class BoundUser implements Serializable {

    private Integer idType;
    private String idCardNo;
    private String realName;
    private Integer sex;
    /**
     * birthday (a Long) and birthdayStr (a String) are stored side by side; setting one leaves the
     * other unchanged, so a caller that changes the birthday must set both.
     */
    private Long birthday;
    private String birthdayStr;
    private Integer residenceId;
    private Integer hasSocialSecurity;
    /**
     * Boxed, so a plain BoundUser starts with a null status, while LongBoundUser's constructor
     * sets it to 0; unboxing a null status into an int throws NullPointerException.
     */
    private Integer status;
    /**
     * Unlike the boxed fields, age is a primitive int: it reads 0 when unset and is not computed
     * from birthday.
     */
    private int age;
    private String customerNo;
    private String updateFlag;

    public Integer getIdType() {
        return idType;
    }

    public void setIdType(Integer idType) {
        this.idType = idType;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public Integer getResidenceId() {
        return residenceId;
    }

    public void setResidenceId(Integer residenceId) {
        this.residenceId = residenceId;
    }

    public Integer getHasSocialSecurity() {
        return hasSocialSecurity;
    }

    public void setHasSocialSecurity(Integer hasSocialSecurity) {
        this.hasSocialSecurity = hasSocialSecurity;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }
}
