/*
 * Carries a list of blood pressure readings on top of the type field of BaseHealthData; every
 * member is a plain getter or setter with no checks, and the setter stores the list reference it
 * is given.
 */
package com.cylevo.util.hwHealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Today's blood pressure records from Huawei Health.
 */
public class HiHealthBloodPressureData extends BaseHealthData implements Serializable {

    /**
     * Null until set; the getter returns the stored list itself, so changes made through it by a
     * caller show up here.
     */
    private List<HiHealthBloodPressureBean> healthBloodPressureList;

    public List<HiHealthBloodPressureBean> getHealthBloodPressureList() {
        return healthBloodPressureList;
    }

    public void setHealthBloodPressureList(List<HiHealthBloodPressureBean> healthBloodPressureList) {
        this.healthBloodPressureList = healthBloodPressureList;
    }

    /** One reading: systolic (high) and diastolic (low) pressure, pulse, time and device. */
    public static class HiHealthBloodPressureBean implements Serializable {
        /**
         * Start and end of the reading as raw longs, 0 when never set.
         */
        private long startTime;
        private long endTime;
        private String manufactureId;
        /**
         * Boxed, so a missing value stays null; callers must check before unboxing or arithmetic,
         * which would throw NullPointerException on null.
         */
        private Double highPressure;
        private Double lowPressure;
        /**
         * Pulse follows the same null rule as the two pressures.
         */
        private Double pulse;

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

        public Double getHighPressure() {
            return highPressure;
        }

        public void setHighPressure(Double highPressure) {
            this.highPressure = highPressure;
        }

        public Double getLowPressure() {
            return lowPressure;
        }

        public void setLowPressure(Double lowPressure) {
            this.lowPressure = lowPressure;
        }

        public Double getPulse() {
            return pulse;
        }

        public void setPulse(Double pulse) {
            this.pulse = pulse;
        }
    }
}
