/*
 * Serializable bean of seven strings: the pre-authorization number, hospital name, type name, item
 * name, intended admission date, a tips text and a status name. PreAutApplySubmit.Submit wraps one
 * of these. Every field is null until its setter is called, and no field has a default value.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class PreAuthorizationApply implements Serializable{
    private String preAuthorizationNo;  //预授权No
    private String hospitalName;  //就诊医院名称
    private String preAuthorizationTypeName;  //预授权类型
    /**
     * The item name is a single string here, whereas PreAutApplySubmit.PreStep2 holds a list of
     * item beans.
     */
    private String preAuthorizationTypeItmeName;  //预授权细项
    private String dateInPatient;  //打算入院时间
    /**
     * Free text shown as is; nothing in the class checks its content.
     */
    private String tips;  //提示信息
    private String statusName; //当前状态

    public String getPreAuthorizationNo() {
        return preAuthorizationNo;
    }

    public void setPreAuthorizationNo(String preAuthorizationNo) {
        this.preAuthorizationNo = preAuthorizationNo;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getPreAuthorizationTypeName() {
        return preAuthorizationTypeName;
    }

    public void setPreAuthorizationTypeName(String preAuthorizationTypeName) {
        this.preAuthorizationTypeName = preAuthorizationTypeName;
    }

    public String getPreAuthorizationTypeItmeName() {
        return preAuthorizationTypeItmeName;
    }

    public void setPreAuthorizationTypeItmeName(String preAuthorizationTypeItmeName) {
        this.preAuthorizationTypeItmeName = preAuthorizationTypeItmeName;
    }

    public String getDateInPatient() {
        return dateInPatient;
    }

    public void setDateInPatient(String dateInPatient) {
        this.dateInPatient = dateInPatient;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
