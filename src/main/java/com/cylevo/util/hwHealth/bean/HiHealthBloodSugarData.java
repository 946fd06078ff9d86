/*
 * Carries a list of blood sugar readings on top of the type field of BaseHealthData; members are
 * plain getters and setters with no checks, and the setter keeps the list reference it is given.
 */
package com.cylevo.util.hwHealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Today's blood sugar records from Huawei Health.
 */
public class HiHealthBloodSugarData extends BaseHealthData implements Serializable {

    /**
     * Null until set; the getter hands out the stored list itself, not a copy.
     */
    private List<HiHealthBloodSugarBean> healthBloodSugarList;

    public List<HiHealthBloodSugarBean> getHealthBloodSugarList() {
        return healthBloodSugarList;
    }

    public void setHealthBloodSugarList(List<HiHealthBloodSugarBean> healthBloodSugarList) {
        this.healthBloodSugarList = healthBloodSugarList;
    }

    /** One reading: the value, when it was measured (sugarType, e.g. before/after a meal), time and device. */
    public static class HiHealthBloodSugarBean implements Serializable {
        /**
         * Raw long times, 0 when never set.
         */
        private long startTime;
        private long endTime;
        private String manufactureId;
        /**
         * Boxed, so an absent value or measurement kind stays null; unboxing a null throws
         * NullPointerException, so check first.
         */
        private Double sugarValue;
        /**
         * Stored exactly as received; no range check is made on the number.
         */
        private Integer sugarType;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getManufactureId() {
            return manufactureId;
        }

        public void setManufactureId(String manufactureId) {
            this.manufactureId = manufactureId;
        }

        public Double getSugarValue() {
            return sugarValue;
        }

        public void setSugarValue(Double sugarValue) {
            this.sugarValue = sugarValue;
        }

        public Integer getSugarType() {
            return sugarType;
        }

        public void setSugarType(Integer sugarType) {
            this.sugarType = sugarType;
        }
    }
}
