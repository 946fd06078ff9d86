/*
 * Serializable holder for a list of sleep records, each a HiHealthSleepBean of public fields. The
 * nested bean is Serializable too, so the list serializes with its parent. Its Double fields may
 * hold null, while the primitive start and end times default to zero.
 */
package com.cylevo.util.hwHealth.bean;

import java.io.Serializable;
import java.util.List;

public class HiHealthSleepData extends BaseHealthData implements Serializable {
    private List<HiHealthSleepBean> healthSleepList;

    public List<HiHealthSleepBean> getHealthSleepList() {
        return healthSleepList;
    }

    public void setHealthSleepList(List<HiHealthSleepBean> healthSleepList) {
        this.healthSleepList = healthSleepList;
    }

    public static class HiHealthSleepBean implements Serializable {
        public long startTime;
        public long endTime;
        public String sign;
        public Double hoursSlept;
        public Double sporadicNapTime;
        public Double asleepAfter;
        public Double wakingTime;
        public Double sleepEfficiency;
        public Double sleepDeep;
        public Double sleepLight;
        public Double sleepRem;
        public Double mets;
        public Double awoken;
    }
}
