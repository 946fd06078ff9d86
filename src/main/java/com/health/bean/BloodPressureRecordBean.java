/*
 * One blood pressure reading that is signed when it is built. Both data constructors set the
 * fields, then join the systolic value, start time, current user id and a sign key, and pass the
 * result through EncryptHelper to produce the sign.
 */
package com.health.bean;

import com.calviro.storage.encrypt.EncryptConstants;
import com.calviro.storage.encrypt.EncryptHelper;
import com.health.sp.AppPrefs;

import java.io.Serializable;
import java.util.Date;

public class BloodPressureRecordBean implements Serializable {

    private static final long serialVersionUID = -6311412805087774835L;
    public float systolic; // 收缩压值 单位：毫米汞柱(mmHg)，eg:120
    public float diastolic; // 舒张压 单位：毫米汞柱(mmHg)，eg:80
    public long startTime; // 测量结束时间 eg:1493539200000
    public String manufacturerId; // 测量设备厂商id
    public String pulse; // 脉率
    public String sign;// 签名
    public String taskDevice;// 血压记录类型

    /**
     * Leaves every field at its default, including a null sign.
     */
    public BloodPressureRecordBean() {
    }

    /**
     * date must be non-null, since getTime is called on it. This constructor marks the reading
     * with taskDevice "3" and sets the manufacturer and pulse to empty strings.
     */
    public BloodPressureRecordBean(Date date, float systolic, float diastolic) {
        this.startTime = date.getTime();
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.manufacturerId = "";
        this.pulse = "";
        this.taskDevice = String.valueOf(3);

        // The sign covers only the systolic value, startTime, user id and key; diastolic, pulse
        // and device are not part of it. A float appends with a decimal, so systolic 120 at time
        // 1493539200000 contributes "120.01493539200000" before the uid.
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.systolic).append(this.startTime).append(AppPrefs.getCurrentUid()).append(EncryptConstants.SIGN_KEY);
        sign = EncryptHelper.getInstance().encrypt(buffer.toString());
    }

    public BloodPressureRecordBean(Date date, float systolic, float diastolic, String pulse, int taskDevice, String manufacturerId) {
        startTime = date.getTime();
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.manufacturerId = manufacturerId;
        this.pulse = pulse;
        this.taskDevice = String.valueOf(taskDevice);

        // Uses the same sign recipe as the three-argument constructor, so both give matching signs
        // for equal systolic value, time and user.
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.systolic).append(this.startTime).append(AppPrefs.getCurrentUid()).append(EncryptConstants.SIGN_KEY);
        sign = EncryptHelper.getInstance().encrypt(buffer.toString());
    }
}
