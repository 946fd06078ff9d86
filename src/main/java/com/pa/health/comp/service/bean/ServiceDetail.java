/*
 * Holds the full detail of one appointment or direct-pay record for serialization, with plain
 * get/set access for every field. The flag fields are Strings, so callers test them by string
 * equality, as with UPDATE_SHOW. ServiceInfo stores its isUpdate as an int for the same purpose,
 * so moving a value between the two classes needs a conversion. No field has an initializer, so
 * every String field starts as null and the progress value starts as 0.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class ServiceDetail implements Serializable {
    private static final long serialVersionUID = 1410605258949961622L;
    /**
     * The flag is text here. Test it with UPDATE_SHOW.equals(isUpdate), which returns false rather
     * than throwing when the flag is null.
     */
    private String isUpdate;//1=显示，2=不显示
    /**
     * This is the String "1", whereas ServiceInfo.UPDATE_SHOW is the int 1. The two cannot be
     * compared without converting one of them.
     */
    public static final String UPDATE_SHOW = "1";
    private String appointOrDirectPayNo;
    /**
     * The progress is a numeric code, and it defaults to 0 when it is never set. The readable
     * label for it is kept separately in appointOrDirectPayProgressName.
     */
    private int appointOrDirectPayProgress;
    private String appointOrDirectPayProgressName;
    private String appointOrDirectPayTypeName;
    private String appointOrDirectPayHosDeptName;
    private String hospitalName;
    private String hospitalAddress;
    /**
     * The accessors keep the lowercase "p", as in getHospitalphone and setHospitalphone. Renaming
     * the field or the accessors changes the property name derived from them.
     */
    private String hospitalphone;
    /**
     * The direct-pay flag is a String. Compare it by string equality with "1" or "0" rather than
     * parsing it.
     */
    private String isDirectPay;//是否是直付0：否1：是
    /**
     * Only the exact string "Y" counts as open, so a null value, a lowercase "y" or any other text
     * all mean not open.
     */
    private String isWeekOpen;//是否节假日开放Y为开放，否则不开放
    private String tips;//预计预约结果反馈时间
    private String dateInPatient;//入院日期
    private String appointSucTips;//预约成功提示语

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getAppointOrDirectPayNo() {
        return appointOrDirectPayNo;
    }

    public void setAppointOrDirectPayNo(String appointOrDirectPayNo) {
        this.appointOrDirectPayNo = appointOrDirectPayNo;
    }

    public int getAppointOrDirectPayProgress() {
        return appointOrDirectPayProgress;
    }

    public void setAppointOrDirectPayProgress(int appointOrDirectPayProgress) {
        this.appointOrDirectPayProgress = appointOrDirectPayProgress;
    }

    public String getAppointOrDirectPayProgressName() {
        return appointOrDirectPayProgressName;
    }

    public void setAppointOrDirectPayProgressName(String appointOrDirectPayProgressName) {
        this.appointOrDirectPayProgressName = appointOrDirectPayProgressName;
    }

    public String getAppointOrDirectPayTypeName() {
        return appointOrDirectPayTypeName;
    }

    public void setAppointOrDirectPayTypeName(String appointOrDirectPayTypeName) {
        this.appointOrDirectPayTypeName = appointOrDirectPayTypeName;
    }

    public String getAppointOrDirectPayHosDeptName() {
        return appointOrDirectPayHosDeptName;
    }

    public void setAppointOrDirectPayHosDeptName(String appointOrDirectPayHosDeptName) {
        this.appointOrDirectPayHosDeptName = appointOrDirectPayHosDeptName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
    }

    public String getHospitalphone() {
        return hospitalphone;
    }

    public void setHospitalphone(String hospitalphone) {
        this.hospitalphone = hospitalphone;
    }

    public String getIsDirectPay() {
        return isDirectPay;
    }

    public void setIsDirectPay(String isDirectPay) {
        this.isDirectPay = isDirectPay;
    }

    public String getIsWeekOpen() {
        return isWeekOpen;
    }

    public void setIsWeekOpen(String isWeekOpen) {
        this.isWeekOpen = isWeekOpen;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDateInPatient() {
        return dateInPatient;
    }

    public void setDateInPatient(String dateInPatient) {
        this.dateInPatient = dateInPatient;
    }

    public String getAppointSucTips() {
        return appointSucTips;
    }

    public void setAppointSucTips(String appointSucTips) {
        this.appointSucTips = appointSucTips;
    }
}
