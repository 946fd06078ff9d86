/*
 * Serializable record of one run that keeps every value as a String: identifiers, day, length,
 * speed, elapsed time, consumption, photo, file and QR code URLs, type, file name, an abnormal
 * flag and start time. Each private field is read and written only through its plain getter and
 * setter, with no parsing, defaults or checks, so null and empty values pass through unchanged. It
 * is the element type of the detail list in RunningHistorysBean.
 */
package com.dorlevo.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or renaming fields changes it and stops older serialized instances from being read
 * back.
 */
public class RunningHistoryBean implements Serializable{
    private String runningId;
    private String parkrunDay;
    private String runningLength;
    private String runningSpeed;
    private String runningUseTime;
    private String runningConsume;
    /**
     * The small and full photo URLs are stored separately, and neither value is derived from the
     * other.
     */
    private String runningSmallPhotoUrl;
    private String runningPhotoUrl;
    private String runningFileUrl;
    private String qrCodeURL;
    private String runningType;
    private String fileName;
    /**
     * Kept as text rather than a boolean, so whatever value is supplied is stored and returned
     * exactly as given.
     */
    private String isAbnormal;
    /**
     * No date or time format is enforced on this value, and any string is accepted.
     */
    private String startTime;

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public String getParkrunDay() {
        return parkrunDay;
    }

    public void setParkrunDay(String parkrunDay) {
        this.parkrunDay = parkrunDay;
    }

    public String getRunningLength() {
        return runningLength;
    }

    public void setRunningLength(String runningLength) {
        this.runningLength = runningLength;
    }

    public String getRunningSpeed() {
        return runningSpeed;
    }

    public void setRunningSpeed(String runningSpeed) {
        this.runningSpeed = runningSpeed;
    }

    public String getRunningUseTime() {
        return runningUseTime;
    }

    public void setRunningUseTime(String runningUseTime) {
        this.runningUseTime = runningUseTime;
    }

    public String getRunningConsume() {
        return runningConsume;
    }

    public void setRunningConsume(String runningConsume) {
        this.runningConsume = runningConsume;
    }

    public String getRunningSmallPhotoUrl() {
        return runningSmallPhotoUrl;
    }

    public void setRunningSmallPhotoUrl(String runningSmallPhotoUrl) {
        this.runningSmallPhotoUrl = runningSmallPhotoUrl;
    }

    public String getRunningPhotoUrl() {
        return runningPhotoUrl;
    }

    public void setRunningPhotoUrl(String runningPhotoUrl) {
        this.runningPhotoUrl = runningPhotoUrl;
    }

    public String getRunningFileUrl() {
        return runningFileUrl;
    }

    public void setRunningFileUrl(String runningFileUrl) {
        this.runningFileUrl = runningFileUrl;
    }

    public String getQrCodeURL() {
        return qrCodeURL;
    }

    public void setQrCodeURL(String qrCodeURL) {
        this.qrCodeURL = qrCodeURL;
    }

    public String getRunningType() {
        return runningType;
    }

    public void setRunningType(String runningType) {
        this.runningType = runningType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIsAbnormal() {
        return isAbnormal;
    }

    public void setIsAbnormal(String isAbnormal) {
        this.isAbnormal = isAbnormal;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
