/*
 * Holds the policyholder's name, ID number and type, sex, birthday, social-security flag, phone,
 * address and email, all as plain strings. Setters store whatever they receive, with no format,
 * length or null check, so any validation has to happen before values are set or after they are
 * read.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * 投保人信息
 */

public class PolicyHolder implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized PolicyHolder objects readable for as long as it
     * is left unchanged.
     */
    private static final long serialVersionUID = -1905760966212514044L;
    private String holderName;
    private String holderIdCardNo;
    /**
     * The ID type is kept as text next to the number, and nothing here checks that holderIdCardNo
     * fits the chosen type.
     */
    private String holderIdType;
    private String holderSex;
    /**
     * The birthday is a String with no enforced format, so date logic must parse it and handle
     * null itself.
     */
    private String holderBirthday;
    /**
     * The social-security flag is a String, and the class defines no allowed values for it.
     */
    private String hasSocialSecurity;
    private String contactPhone;
    private String contactAddress;
    private String holderEmail;

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderIdCardNo() {
        return holderIdCardNo;
    }

    public void setHolderIdCardNo(String holderIdCardNo) {
        this.holderIdCardNo = holderIdCardNo;
    }

    public String getHolderIdType() {
        return holderIdType;
    }

    public void setHolderIdType(String holderIdType) {
        this.holderIdType = holderIdType;
    }

    public String getHolderSex() {
        return holderSex;
    }

    public void setHolderSex(String holderSex) {
        this.holderSex = holderSex;
    }

    public String getHolderBirthday() {
        return holderBirthday;
    }

    public void setHolderBirthday(String holderBirthday) {
        this.holderBirthday = holderBirthday;
    }

    public String getHasSocialSecurity() {
        return hasSocialSecurity;
    }

    public void setHasSocialSecurity(String hasSocialSecurity) {
        this.hasSocialSecurity = hasSocialSecurity;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getHolderEmail() {
        return holderEmail;
    }

    public void setHolderEmail(String holderEmail) {
        this.holderEmail = holderEmail;
    }
}
