package com.health.bean;

import java.io.Serializable;


/**
 * One entry of the credit history: the task that earned (or cost) credit, when, and the score.
 */
public class CreditHistoryBean implements Serializable {
    private String taskName;
    private String createTime;
    private String creditScore;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }
}
