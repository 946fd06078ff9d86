/*
 * Holds one step-sensor reading: the date, the raw cumulative sensor count, the step count shown
 * to the user and its offset, the device's elapsed realtime, and flags for shutdown and clearing.
 * The seven-argument constructor derives the timestamp fields from the current clock. The
 * eleven-argument constructor copies every field as given. toString renders the record as
 * ampersand-joined key=value pairs.
 */
package com.db.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StepEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -3067367531157262022L;

    private Long sensor_id;

    /**
     * 日期
     */
    private String date;

    /**
     * 获取传感器数据时的系统时间（毫秒数），date为空时为0
     */
    private Long sensorTimeMillis;

    /**
     * 在开机状态下，从开机时间开始计算
     * 在手机重启之后，重置为0，重新计算
     */
    private Long elapsedRealtime;

    /**
     * 根据elapsedRealtime计算出来的时间
     */
    private String elapsedRealtimeDate;

    /**
     * 传感器累计步数
     */
    private Float sensorStep;

    /**
     * 展示给用户的步数
     */
    private Integer userStep;

    /**
     * 实际保存的步数与真实数据的offset
     */
    private Integer offsetStep;

    /**
     * 是否需要清空数据
     */
    private Boolean needClear;

    /**
     * 是否关机
     */
    private Boolean shutdown;

    /**
     * 插入类型
     */
    private Integer insertType;

    /**
     * The argument order here is shutdown then needClear, the reverse of the full constructor;
     * insertType is left null and sensor_id unset.
     */
    public StepEntity(String date, Float sensorStep, Integer userStep, Integer offsetStep, Long elapsedRealtime, Boolean shutdown, Boolean needClear) {
        long currentTimeMillis = System.currentTimeMillis();
        this.date = date;
        long sensorTimeMillis = currentTimeMillis;
        // TextUtils.isEmpty is true for both null and an empty string, so either one records a
        // sensorTimeMillis of 0 instead of the current time.
        if(TextUtils.isEmpty(date)) {
            sensorTimeMillis = 0L;
        }
        this.sensorTimeMillis = sensorTimeMillis;

        this.elapsedRealtime = elapsedRealtime;

        // Subtracting elapsedRealtime from the wall clock gives the moment that count started
        // from: with now at 10:00:00 and elapsedRealtime 3,600,000 ms, the result is 09:00:00.
        // elapsedRealtime is unboxed here, so a null argument throws NullPointerException.
        Date elapsedRealtimes = new Date(currentTimeMillis - elapsedRealtime);
        // The pattern puts no separator between the day and the hour, so those digit groups run
        // together; formatting uses the default locale and time zone.
        SimpleDateFormat elapsedRealtimeFormatter = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
        this.elapsedRealtimeDate = elapsedRealtimeFormatter.format(elapsedRealtimes);

        this.sensorStep = sensorStep;
        this.userStep = userStep;
        this.offsetStep = offsetStep;
        this.needClear = needClear;
        this.shutdown = shutdown;
    }

    /**
     * Sets every field exactly as passed, including sensor_id and insertType, and derives nothing
     * from the clock.
     */
    public StepEntity(Long sensor_id, String date, Long sensorTimeMillis, Long elapsedRealtime, String elapsedRealtimeDate, Float sensorStep, Integer userStep, Integer offsetStep,
            Boolean needClear, Boolean shutdown, Integer insertType) {
        this.sensor_id = sensor_id;
        this.date = date;
        this.sensorTimeMillis = sensorTimeMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.elapsedRealtimeDate = elapsedRealtimeDate;
        this.sensorStep = sensorStep;
        this.userStep = userStep;
        this.offsetStep = offsetStep;
        this.needClear = needClear;
        this.shutdown = shutdown;
        this.insertType = insertType;
    }

    public StepEntity() {
    }

    @Override
    public String toString() {
        // Fields are joined as key=value with '&' between them and no trailing separator; null
        // fields print as "null", and sensor_id is left out.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("date=").append(date).append("&");
        stringBuilder.append("sensorTimeMillis=").append(sensorTimeMillis).append("&");
        stringBuilder.append("elapsedRealtime=").append(elapsedRealtime).append("&");
        stringBuilder.append("elapsedRealtimeDate=").append(elapsedRealtimeDate).append("&");
        stringBuilder.append("sensorStep=").append(sensorStep).append("&");
        stringBuilder.append("userStep=").append(userStep).append("&");
        stringBuilder.append("offsetStep=").append(offsetStep).append("&");
        stringBuilder.append("needClear=").append(needClear).append("&");
        stringBuilder.append("shutdown=").append(shutdown).append("&");
        stringBuilder.append("insertType=").append(insertType);
        return stringBuilder.toString();
    }

    public Long getSensor_id() {
        return sensor_id;
    }

    public void setSensor_id(Long sensor_id) {
        this.sensor_id = sensor_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Long getSensorTimeMillis() {
        return sensorTimeMillis;
    }

    public void setSensorTimeMillis(Long sensorTimeMillis) {
        this.sensorTimeMillis = sensorTimeMillis;
    }

    public Long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public void setElapsedRealtime(Long elapsedRealtime) {
        this.elapsedRealtime = elapsedRealtime;
    }

    public String getElapsedRealtimeDate() {
        return elapsedRealtimeDate;
    }

    public void setElapsedRealtimeDate(String elapsedRealtimeDate) {
        this.elapsedRealtimeDate = elapsedRealtimeDate;
    }

    public Float getSensorStep() {
        return sensorStep;
    }

    public void setSensorStep(Float sensorStep) {
        this.sensorStep = sensorStep;
    }

    public Integer getUserStep() {
        return userStep;
    }

    public void setUserStep(Integer userStep) {
        this.userStep = userStep;
    }

    public Integer getOffsetStep() {
        return offsetStep;
    }

    public void setOffsetStep(Integer offsetStep) {
        this.offsetStep = offsetStep;
    }

    public Boolean getNeedClear() {
        return needClear;
    }

    public void setNeedClear(Boolean needClear) {
        this.needClear = needClear;
    }

    public Boolean getShutdown() {
        return shutdown;
    }

    public void setShutdown(Boolean shutdown) {
        this.shutdown = shutdown;
    }

    public Integer getInsertType() {
        return insertType;
    }

    public void setInsertType(Integer insertType) {
        this.insertType = insertType;
    }
}
