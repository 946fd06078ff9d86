/*
 * Serializable container for a user's health data: points, step goals, rank data, an old-test
 * marker, a result code and message, test results and a task list. Numeric-looking values such as
 * points and steps are stored as String, so callers parse them themselves. The string constants at
 * the end name the isOldvit value "Y" and the task status codes "00", "01" and "02".
 */
package com.pa.health.bean;

import java.io.Serializable;
import java.util.List;

public class HealthUserInfo implements Serializable {

    private static final long serialVersionUID = -1055498032211494390L;

    /**
     * No parsing happens in this class, so an empty or non-numeric value is stored as is.
     */
    private String currentIntegral;//当前积分
    private String stepTarget;// 当前目标步数
    /**
     * stepTarget and targetSteps are two separate fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    private String targetSteps;// 目标步数
    private String rankStep;// 距离上一名多走多少步
    private String selfCurrentPort;// 自己当前名次
    private String isOldvit;// 是否有老体测
    /**
     * resultCode and resultMessage are kept as strings with no check here; the class never reads
     * them itself.
     */
    private String resultCode;
    private String resultMessage;
    /**
     * Elements are typed Object, so whatever was put in the list comes back unchecked and callers
     * must cast each element.
     */
    private List<Object> testResultList;
    private List<TaskListBean> taskList;

    public String getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(String targetSteps) {
        this.targetSteps = targetSteps;
    }

    public String getRankStep() {
        return rankStep;
    }

    public void setRankStep(String rankStep) {
        this.rankStep = rankStep;
    }

    public String getIsOldvit() {
        return isOldvit;
    }

    public void setIsOldvit(String isOldvit) {
        this.isOldvit = isOldvit;
    }

    public String getSelfCurrentPort() {
        return selfCurrentPort;
    }

    public void setSelfCurrentPort(String selfCurrentPort) {
        this.selfCurrentPort = selfCurrentPort;
    }

    public String getCurrentIntegral() {
        return currentIntegral;
    }

    public void setCurrentIntegral(String currentIntegral) {
        this.currentIntegral = currentIntegral;
    }

    public String getStepTarget() {
        return stepTarget;
    }

    public void setStepTarget(String stepTarget) {
        this.stepTarget = stepTarget;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public List<Object> getTestResultList() {
        return testResultList;
    }

    public void setTestResultList(List<Object> testResultList) {
        this.testResultList = testResultList;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * One task entry with an event id, a stustain value and a status string. The outer class's
     * EVENT_STATUS constants are Strings, so matching status against them must use equals rather
     * than ==.
     */
    public static class TaskListBean implements Serializable {

        private static final long serialVersionUID = 3309273357972914452L;

        private String eventID;
        private String stustain;

        private String status;

        public String getEventID() {
            return eventID;
        }

        public void setEventID(String eventID) {
            this.eventID = eventID;
        }

        public String getStustain() {
            return stustain;
        }

        public void setStustain(String stustain) {
            this.stustain = stustain;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * 旧版体测信息：Y 	已做过旧版体测
     */
    public static final String STATUS_IS_OLD_VITALITY = "Y";

    /**
     * 事件状态：00：已完成，已获得奖励
     */
    public static final String EVENT_STATUS_COMPLETE_ACCEPTED = "00";
    /**
     * 事件状态：01：已完成，未获得奖励
     */
    public static final String EVENT_STATUS_COMPLETE_NOT_ACCEPT = "01";

    /**
     * 事件状态：02：未完成
     */
    public static final String EVENT_STATUS_NOT_COMPLETE = "02";


}
