/*
 * Holds one task's status for display: taskId, taskStatus, taskButtonStatus and buttonDes. All
 * four are Strings, so the status values stay text rather than numbers.
 */
package com.health.bean;

import java.io.Serializable;

public class HelloRunTaskStatusItemBean implements Serializable {
    private String taskId;
    private String taskStatus;
    /**
     * The button's status is kept apart from the task's own status, so the two can differ for one
     * task.
     */
    private String taskButtonStatus;
    private String buttonDes;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskButtonStatus() {
        return taskButtonStatus;
    }

    public void setTaskButtonStatus(String taskButtonStatus) {
        this.taskButtonStatus = taskButtonStatus;
    }

    public String getButtonDes() {
        return buttonDes;
    }

    public void setButtonDes(String buttonDes) {
        this.buttonDes = buttonDes;
    }
}
