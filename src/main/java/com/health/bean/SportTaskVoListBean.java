/*
 * Holds one task row's data. HealthWeightTaskAdapter shows taskName as the title and taskGroup in
 * the value column. It marks the row done and recolours the value when taskStatus is 3.
 */
package com.health.bean;

import java.io.Serializable;


/**
 * One task of a health page (walk, run, heart rate, blood pressure, blood sugar, weight): status 3 = done; open = its row is expanded.
 */
public class SportTaskVoListBean implements Serializable {
    private String taskName;
    private String taskGroup;
    private String detailCode;
    /**
     * taskStatus is an int, unlike the String statuses of other task beans here, so it is compared
     * with 3 directly.
     */
    private int taskStatus;
    private String showConditionDesc;
    /**
     * open defaults to false, so every row starts collapsed until setOpen(true) is called.
     */
    private boolean open;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskGroup() {
        return taskGroup;
    }

    public void setTaskGroup(String taskGroup) {
        this.taskGroup = taskGroup;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getShowConditionDesc() {
        return showConditionDesc;
    }

    public void setShowConditionDesc(String showConditionDesc) {
        this.showConditionDesc = showConditionDesc;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
