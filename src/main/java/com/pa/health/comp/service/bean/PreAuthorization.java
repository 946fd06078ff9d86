/*
 * Holds one entry of a pre-authorization list: its number, an int progress code, the type and item
 * names, the hospital, and the admission and expiry dates, all as plain fields. The TYPE_TWO_*
 * constants are int codes from 2 to 6. The class never checks preAuthorizationProgress against
 * them and stores whatever value it is given.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * 预授权列表项
 */
public class PreAuthorization implements Serializable {
    /**
     * A fixed serialVersionUID keeps data serialized earlier readable; changing it makes Java
     * deserialization reject that data.
     */
    private static final long serialVersionUID = 4136660652496576503L;
    public static final int TYPE_TWO_DEALING = 2; //处理中
    /**
     * Value 3 has no label comment here, unlike the constants around it.
     */
    public static final int TYPE_TWO_FILED = 3;
    public static final int TYPE_TWO_TEMPORARY = 4; //草稿
    public static final int TYPE_TWO_CANCEL = 5; //取消
    public static final int TYPE_TWO_FAILED = 6;//处理失败

    private String preAuthorizationNo; //预授权No
    /**
     * Reads 0 until set, and 0 matches none of the TYPE_TWO_* constants.
     */
    private int preAuthorizationProgress; // 进度
    private String preAuthorizationTypeName; //预授权类型
    private String preAuthorizationItemName; // 预授权细项
    private String hospitalName; // 就诊医院名称
    private String dateInPatient; // 就诊时间
    private String effectDate;//到期时间

    public String getPreAuthorizationNo() {
        return preAuthorizationNo;
    }

    public void setPreAuthorizationNo(String preAuthorizationNo) {
        this.preAuthorizationNo = preAuthorizationNo;
    }

    public int getPreAuthorizationProgress() {
        return preAuthorizationProgress;
    }

    public void setPreAuthorizationProgress(int preAuthorizationProgress) {
        this.preAuthorizationProgress = preAuthorizationProgress;
    }

    public String getPreAuthorizationTypeName() {
        return preAuthorizationTypeName;
    }

    public void setPreAuthorizationTypeName(String preAuthorizationTypeName) {
        this.preAuthorizationTypeName = preAuthorizationTypeName;
    }

    public String getPreAuthorizationItemName() {
        return preAuthorizationItemName;
    }

    public void setPreAuthorizationItemName(String preAuthorizationItemName) {
        this.preAuthorizationItemName = preAuthorizationItemName;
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

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }
}
