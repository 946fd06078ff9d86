/*
 * Builds one blood sugar reading for upload: a time type, a start time in milliseconds, the
 * glucose value, a device code, a manufacturer id and a sign. Both value constructors compute the
 * sign once, from glucose, start time, the current uid and a sign key, passed through
 * EncryptHelper.
 */
package com.health.bean;

import com.calviro.storage.encrypt.EncryptConstants;
import com.calviro.storage.encrypt.EncryptHelper;

import java.io.Serializable;
import java.util.Date;

public class HealthBloodSugarRecordBean implements Serializable {

    public long startTime;

    public float bloodGlucose;

    public String timeType;

    public String taskDevice;
    /**
     * 生成的处理字段
     */
    public String sign;

    public String manufacturerId;

    /**
     * Leaves every field, sign included, at its default for a deserializer or caller to fill.
     */
    public HealthBloodSugarRecordBean() {
    }

    /**
     * @param timeType
     * @param date
     * @param bloodGlucose
     */
    public HealthBloodSugarRecordBean(int timeType, Date date, float bloodGlucose) {
        this.timeType = String.valueOf(timeType);
        // Throws NullPointerException when date is null, after timeType is set but before the
        // other fields are.
        this.startTime = date.getTime();
        this.bloodGlucose = bloodGlucose;
        // The device code is fixed to "3" here; the other constructor takes it from deviceId.
        this.taskDevice = String.valueOf(3);
        StringBuffer buffer = new StringBuffer();
        // The concatenation order is glucose, then time, then uid, then key. For glucose 5.6 and
        // time 1000 the buffer starts "5.61000", so any change in order or number format changes
        // the sign.
        buffer.append(bloodGlucose).append(startTime).append(com.health.sp.AppPrefs.getCurrentUid()).append(EncryptConstants.SIGN_KEY);
        // The sign is computed only here, so changing bloodGlucose or startTime afterwards leaves
        // it stale.
        this.sign = EncryptHelper.getInstance().encrypt(buffer.toString());
        this.manufacturerId = "";
    }

    /**
     * @param timeType
     * @param date
     * @param bloodGlucose
     * @param deviceId
     * @param manufacturerIds 指定的厂商码
     */
    public HealthBloodSugarRecordBean(int timeType, Date date, float bloodGlucose, int deviceId, String manufacturerIds) {
        this.timeType = String.valueOf(timeType);
        this.startTime = date.getTime();
        this.bloodGlucose = bloodGlucose;
        this.taskDevice = String.valueOf(deviceId);
        StringBuffer buffer = new StringBuffer();
        buffer.append(bloodGlucose).append(startTime).append(com.health.sp.AppPrefs.getCurrentUid()).append(EncryptConstants.SIGN_KEY);
        this.sign = EncryptHelper.getInstance().encrypt(buffer.toString());
        // Only this constructor takes a manufacturer id; the other one sets it to an empty string.
        this.manufacturerId = manufacturerIds;
    }

}
