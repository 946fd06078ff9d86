/*
 * Describes one appointment or direct-pay record as shown in a list, plus the int codes used to
 * classify such records. The class defines three groups of constants: list-filter types 1 to 5,
 * updatable kinds 2 and 3, and update-button flags 1 and 2. Apart from the comments on isUpdate,
 * nothing in the class ties a field to these constants. Most String fields default to "", but the
 * progress-name and type-name fields start as null.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class ServiceInfo implements Serializable {
    private static final long serialVersionUID = -6995748256324199594L;
    /**
     * TYPE_ALL through TYPE_CANCEL take the consecutive values 1 to 5. A switch over them must
     * cover all five values to handle every filter.
     */
    public static final int TYPE_ALL = 1;//全部
    public static final int TYPE_DEALING = 2;//预约处理中
    public static final int TYPE_PASSED = 3;//预约已通过
    public static final int TYPE_FAILED = 4;//预约失败
    public static final int TYPE_CANCEL = 5;//预约已取消
    /**
     * The values 2 and 3 are the same numbers as TYPE_DEALING and TYPE_PASSED. An int alone
     * therefore does not show which group it belongs to, and callers must know which group they
     * are comparing against.
     */
    public static final int DOCTOR_TYPE_APPOINTMENT = 2;//可更新类型：预约版
    public static final int DOCTOR_TYPE_DIRECT_PAY = 3;//可更新类型：直付版
    /**
     * These are int flags, unlike the String UPDATE_SHOW in ServiceDetail.
     */
    public static final int UPDATE_SHOW = 1;//更新按钮显示
    public static final int UPDATE_HIDE = 2;//更新按钮不显示
    /**
     * The default is 0, which matches neither UPDATE_SHOW nor UPDATE_HIDE. An instance whose flag
     * was never set fails both comparisons.
     */
    private int isUpdate;//1=显示；2=不显示
    private String appointOrDirectPayNo = "";
    /**
     * The progress code is an int with a default of 0.
     */
    private int appointOrDirectPayProgress;
    /**
     * This field and the next have no "" initializer, so they return null until they are set,
     * unlike the other String fields here.
     */
    private String appointOrDirectPayProgressName;
    private String appointOrDirectPayTypeName;
    private String appointOrDirectPayHosDeptName = "";
    private String hospitalName = "";
    private String dateInPatient = "";
    /**
     * The hospital ID, department ID and application time default to "". Their getters return
     * non-null text unless null was stored.
     */
    private String hospitalId = "";
    private String hospitalDepartmentId = "";
    private String preengagementApplyDateTime = "";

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

    public String getDateInPatient() {
        return dateInPatient;
    }

    public void setDateInPatient(String dateInPatient) {
        this.dateInPatient = dateInPatient;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getPreengagementApplyDateTime() {
        return preengagementApplyDateTime;
    }

    public void setPreengagementApplyDateTime(String preengagementApplyDateTime) {
        this.preengagementApplyDateTime = preengagementApplyDateTime;
    }

    public String getHospitalDepartmentId() {
        return hospitalDepartmentId;
    }

    public void setHospitalDepartmentId(String hospitalDepartmentId) {
        this.hospitalDepartmentId = hospitalDepartmentId;
    }
}
