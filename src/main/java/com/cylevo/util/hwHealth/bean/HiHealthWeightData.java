/*
 * Serializable holder for a list of weight and body-composition records, each a HiHealthWeightBean
 * whose private fields sit behind plain getters and setters. The list is serialized with the outer
 * object, so the nested bean implements Serializable as well. Beyond field access, the bean adds
 * one derived check, isManualInput, which classifies a record by its manufactureId.
 */
package com.cylevo.util.hwHealth.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class HiHealthWeightData extends BaseHealthData implements Serializable {
    private List<HiHealthWeightBean> healthWeightList;

    public List<HiHealthWeightBean> getHealthWeightList() {
        return healthWeightList;
    }

    public void setHealthWeightList(List<HiHealthWeightBean> healthWeightList) {
        this.healthWeightList = healthWeightList;
    }

    /**
     * Every numeric measure except startTime is a boxed Double, so any of those getters can return
     * null. Unboxing that null into a double throws NullPointerException.
     */
    public static class HiHealthWeightBean implements Serializable {
        private Double weight;
        private Double height;
        private Double mets;
        /**
         * Primitive long, so a start time that was never set reads as 0 rather than null.
         */
        private long startTime;
        /**
         * Kept as a String because isManualInput compares it to the literal "-1".
         */
        private String manufactureId;
        private Double dci;
        private Double bloodSodium;
        private String taskDevice;
        private Double bpl;
        private Double hba1c;
        private Double weightFat;
        private Double weightWater;
        private Double basalMetabolicRate;
        private Double weightMuscle;
        private Double bmi;
        private Double weightBone;
        private String sign;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public Double getWeightBone() {
            return weightBone;
        }

        public void setWeightBone(Double weightBone) {
            this.weightBone = weightBone;
        }

        public Double getBmi() {
            return bmi;
        }

        public void setBmi(Double bmi) {
            this.bmi = bmi;
        }

        public Double getWeightMuscle() {
            return weightMuscle;
        }

        public void setWeightMuscle(Double weightMuscle) {
            this.weightMuscle = weightMuscle;
        }

        public Double getBasalMetabolicRate() {
            return basalMetabolicRate;
        }

        public void setBasalMetabolicRate(Double basalMetabolicRate) {
            this.basalMetabolicRate = basalMetabolicRate;
        }

        public Double getWeightWater() {
            return weightWater;
        }

        public void setWeightWater(Double weightWater) {
            this.weightWater = weightWater;
        }

        public Double getWeightFat() {
            return weightFat;
        }

        public void setWeightFat(Double weightFat) {
            this.weightFat = weightFat;
        }

        public Double getWeight() {
            return weight;
        }

        public void setWeight(Double weight) {
            this.weight = weight;
        }

        public Double getHeight() {
            return height;
        }

        public void setHeight(Double height) {
            this.height = height;
        }

        public Double getMets() {
            return mets;
        }

        public void setMets(Double mets) {
            this.mets = mets;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getManufactureId() {
            return manufactureId;
        }

        public void setManufactureId(String manufactureId) {
            this.manufactureId = manufactureId;
        }

        public Double getDci() {
            return dci;
        }

        public void setDci(Double dci) {
            this.dci = dci;
        }

        public Double getBloodSodium() {
            return bloodSodium;
        }

        public void setBloodSodium(Double bloodSodium) {
            this.bloodSodium = bloodSodium;
        }

        public Double getBpl() {
            return bpl;
        }

        public void setBpl(Double bpl) {
            this.bpl = bpl;
        }

        public Double getHba1c() {
            return hba1c;
        }

        public void setHba1c(Double hba1c) {
            this.hba1c = hba1c;
        }

        public String getTaskDevice() {
            return taskDevice;
        }

        public void setTaskDevice(String taskDevice) {
            this.taskDevice = taskDevice;
        }

        /**
         * True only when manufactureId is exactly the string "-1". TextUtils.equals accepts null,
         * so a record with no manufactureId returns false, and ids such as "1" or " -1" also
         * return false.
         */
        public boolean isManualInput(){
            return TextUtils.equals(this.manufactureId,"-1");
        }
    }
}
