/*
 * Serializable holder for a list of step-count records, each a HiHealthStepNumBean with public
 * fields. The nested bean must be Serializable as well, since the list is serialized with the
 * outer object. Its primitive stepNum and times default to zero.
 */
package com.cylevo.util.hwHealth.bean;

import java.io.Serializable;
import java.util.List;

public class HiHealthStepNumData extends BaseHealthData implements Serializable {
    private List<HiHealthStepNumBean> healthStepNumList;

    public List<HiHealthStepNumBean> getHealthStepNumList() {
        return healthStepNumList;
    }

    public void setHealthStepNumList(List<HiHealthStepNumBean> healthStepNumList) {
        this.healthStepNumList = healthStepNumList;
    }

    public static class HiHealthStepNumBean implements Serializable {
        public String stepType;
        public int stepNum;
        public long startTime;
        public long endTime;
        public String pointUnit;
        public String sign;
    }
}
