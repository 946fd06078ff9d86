package com.health.bean;

import java.io.Serializable;

/**
 * One goal ring of an exercise page: its target number, its status (3 = reached) and its label.
 */
public class ExerciseRingBean implements Serializable {
    private int taskNum;
    private String taskStatus;
    private String taskDes;

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }
}
