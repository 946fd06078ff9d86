/*
 * Holds one weight measurement and related body metrics, all as text, behind plain getters and
 * setters. Values such as weight, height and bmi are stored exactly as given; none is parsed,
 * converted or derived from another, so updating weight or height leaves bmi as it was.
 * showReportUrlFlag and weightReportUrl are separate fields that this class does not link.
 */
package com.health.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class structure; adding or removing
 * members changes it, and earlier serialized instances then fail to read back.
 */
public class WeightInfoBean implements Serializable {

    private String reportCreateTime;
    private String readingId;
    private String bmi;
    private String showReportUrlFlag;
    private String startTime;
    private String weightDay;
    private String weight;
    private String weightTime;
    private String basalMetabolicRate;
    private String bloodSodium;
    private String bpl;
    private String dci;
    private String hba1c;
    private String height;
    private String mets;
    private String weightFat;
    private String weightMuscle;
    private String weightReportUrl;
    private String weightWater;

    public String getBmi() {
        return bmi;
    }

    /**
     * Accepts any text, including null or a non-numeric string; nothing is checked here.
     */
    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getReadingId() {
        return readingId;
    }

    public void setReadingId(String readingId) {
        this.readingId = readingId;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Weight is stored as a string with no unit handling; any unit is left to the caller.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightDay() {
        return weightDay;
    }

    /**
     * weightDay, weightTime and startTime are three independent strings; setting one does not
     * update the others.
     */
    public void setWeightDay(String weightDay) {
        this.weightDay = weightDay;
    }

    public String getWeightTime() {
        return weightTime;
    }

    public void setWeightTime(String weightTime) {
        this.weightTime = weightTime;
    }

    public String getBasalMetabolicRate() {
        return basalMetabolicRate;
    }

    public void setBasalMetabolicRate(String basalMetabolicRate) {
        this.basalMetabolicRate = basalMetabolicRate;
    }

    public String getBloodSodium() {
        return bloodSodium;
    }

    public void setBloodSodium(String bloodSodium) {
        this.bloodSodium = bloodSodium;
    }

    public String getBpl() {
        return bpl;
    }

    public void setBpl(String bpl) {
        this.bpl = bpl;
    }

    public String getDci() {
        return dci;
    }

    public void setDci(String dci) {
        this.dci = dci;
    }

    public String getHba1c() {
        return hba1c;
    }

    public void setHba1c(String hba1c) {
        this.hba1c = hba1c;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getMets() {
        return mets;
    }

    public void setMets(String mets) {
        this.mets = mets;
    }

    /**
     * Stored as text, so any ordering by creation time depends on how the caller parses it.
     */
    public String getReportCreateTime() {
        return reportCreateTime;
    }

    public void setReportCreateTime(String reportCreateTime) {
        this.reportCreateTime = reportCreateTime;
    }

    public String getShowReportUrlFlag() {
        return showReportUrlFlag;
    }

    /**
     * The flag is a string, not a boolean, and setting it does not touch weightReportUrl.
     */
    public void setShowReportUrlFlag(String showReportUrlFlag) {
        this.showReportUrlFlag = showReportUrlFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getWeightFat() {
        return weightFat;
    }

    public void setWeightFat(String weightFat) {
        this.weightFat = weightFat;
    }

    public String getWeightMuscle() {
        return weightMuscle;
    }

    public void setWeightMuscle(String weightMuscle) {
        this.weightMuscle = weightMuscle;
    }

    public String getWeightReportUrl() {
        return weightReportUrl;
    }

    public void setWeightReportUrl(String weightReportUrl) {
        this.weightReportUrl = weightReportUrl;
    }

    public String getWeightWater() {
        return weightWater;
    }

    public void setWeightWater(String weightWater) {
        this.weightWater = weightWater;
    }
}
