/*
 * Carries a health-activity user summary: result code and message, integral and step figures, and
 * two untyped lists, all read and written through plain accessors. The class also declares event
 * status codes and an old-vitality marker as constants, though no code in this class reads them.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class HealthUserInfo implements Serializable {

    private static final long serialVersionUID = -1055498032211494390L;

    /**
     * Two-character string codes, so compare them with equals rather than ==.
     */
    public static final String EVENT_STATUS_COMPLETE_ACCEPTED = "00";//已完成已领取
    public static final String EVENT_STATUS_COMPLETE_NOT_ACCEPT = "01";//已完成未领取
    public static final String EVENT_STATUS_NOT_COMPLETE = "02";//未完成

    /**
     * Declared here only as a value; no method of this class compares isOldvit or any other field
     * with it.
     */
    public static final String STATUS_IS_OLD_VITALITY = "Y";

    private String resultCode;
    private String resultMessage;
    /**
     * Kept as a string, so no numeric parsing or range check happens on set.
     */
    private String currentIntegral;
    /**
     * stepTarget and targetSteps are separate fields; setting one does not change the other.
     */
    private String stepTarget;
    private String selfCurrentPort;
    private String isOldvit;
    private String rankStep;
    private String targetSteps;
    /**
     * Both lists are List<Object>, and the setters keep the caller's reference without copying.
     */
    private List<Object> testResultList;
    private List<Object> taskList;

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

    public List<Object> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<Object> taskList) {
        this.taskList = taskList;
    }
}
