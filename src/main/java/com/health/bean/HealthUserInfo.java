/*
 * Holds a user info reply as private fields behind plain getters and setters: result code and
 * message, task and test result lists, step targets, integral and port values, an old-version flag
 * and a rank step. Public constants give the string codes for the old-version flag and for event
 * status; no method here compares against them.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class HealthUserInfo implements Serializable {

    private static final long serialVersionUID = -1055498032211494390L;
    /**
     * The elements are raw Objects, so callers must check each item's type and cast it.
     */
    private List<Object> taskList;

    private List<Object> testResultList;

    private String resultCode;

    private String resultMessage;

    /**
     * stepTarget and targetSteps are separate fields, and each getter returns only its own.
     */
    private String stepTarget;

    /**
     * Numbers are kept as strings, so arithmetic needs a parse that throws on non-numeric text.
     */
    private String currentIntegral;

    private String selfCurrentPort;

    /**
     * Stored as a string; compare it with STATUS_IS_OLD_VITALITY using equals, not ==.
     */
    private String isOldvit;

    private String rankStep;

    private String targetSteps;

    /**
     * 是老版本活力
     */
    public static final String STATUS_IS_OLD_VITALITY = "Y";

    /**
     * 事件状态  00完成并领取过
     */
    public static final String EVENT_STATUS_COMPLETE_ACCEPTED = "00";
    /**
     * 事件状态  01完成未领取
     */
    public static final String EVENT_STATUS_COMPLETE_NOT_ACCEPT = "01";
    /**
     * 事件状态 02未完成
     */
    public static final String EVENT_STATUS_NOT_COMPLETE = "02";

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

    /**
     * Keeps the list reference passed in, so later changes to that list show through the getter.
     */
    public void setTestResultList(List<Object> testResultList) {
        this.testResultList = testResultList;
    }

    public List<Object> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<Object> taskList) {
        this.taskList = taskList;
    }
}
