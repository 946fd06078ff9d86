/*
 * Holds the appointment reply's fields as strings. It has the same shape as DirectPayApply, except
 * that appointTypeName replaces directPayTypeName.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * The answer to a VIP outpatient appointment application.
 */
public class VipOutpatientAppointApply implements Serializable {
    /**
     * Kept as text so its exact form, leading zeros included, survives.
     */
    private String appointNo;
    private String statusName;
    /**
     * Free text; may be null.
     */
    private String tips;
    private String hospitalName;
    private String appointTypeName;
    private String hosDept;
    /**
     * A date as text, named as in DirectPayApply; no format is parsed or checked here.
     */
    private String dateInPatient;

    public String getAppointNo() {
        return appointNo;
    }

    public void setAppointNo(String appointNo) {
        this.appointNo = appointNo;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getAppointTypeName() {
        return appointTypeName;
    }

    public void setAppointTypeName(String appointTypeName) {
        this.appointTypeName = appointTypeName;
    }

    public String getHosDept() {
        return hosDept;
    }

    public void setHosDept(String hosDept) {
        this.hosDept = hosDept;
    }

    public String getDateInPatient() {
        return dateInPatient;
    }

    public void setDateInPatient(String dateInPatient) {
        this.dateInPatient = dateInPatient;
    }
}
