/*
 * Describes one credit task as plain properties read and written through getters and setters:
 * string identifiers, name, description and button texts, an image URL, a routing URL and a corner
 * mark, plus int codes for type, status, show flag, sort order and arrow flag. No method validates
 * or interprets any value. The int codes read 0 and the strings read null until they are set.
 */
package com.health.bean;

import java.io.Serializable;

public class CreditTaskBean implements Serializable {
    private static final long serialVersionUID = 7835855966291201119L;

    /**
     * taskCode and taskId are separate string identifiers; neither is checked here for null or for
     * uniqueness.
     */
    private String taskCode;
    private String taskId;
    private String headPicUrl;
    private String taskName;
    private String taskDes;
    /**
     * routingUrl is stored exactly as given, so code that opens it must handle a null or empty
     * value itself.
     */
    private String routingUrl;
    private String buttonDes;
    private String cornerMark;
    /**
     * 任务类型
     */
    private int taskType;
    /***
     * 任务来源
     */
    private String handleSource;
    /**
     * 任务状态
     */
    private int taskStatus;
    /**
     * 显示标志
     */
    private int showFlag;
    /**
     * 显示顺序
     */
    private int taskSort;
    /**
     * 箭头标志
     */
    private int arrowFlag;


    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }

    public String getRoutingUrl() {
        return routingUrl;
    }

    public void setRoutingUrl(String routingUrl) {
        this.routingUrl = routingUrl;
    }

    public String getButtonDes() {
        return buttonDes;
    }

    public void setButtonDes(String buttonDes) {
        this.buttonDes = buttonDes;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    /**
     * Returns 0 when the type was never set, as every int code here does.
     */
    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Unlike the other codes, the source is a String rather than an int, so compare it with
     * equals.
     */
    public String getHandleSource() {
        return handleSource;
    }

    public void setHandleSource(String handleSource) {
        this.handleSource = handleSource;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * The sort value is only stored here; ordering tasks by it is left to the caller.
     */
    public int getTaskSort() {
        return taskSort;
    }

    public void setTaskSort(int taskSort) {
        this.taskSort = taskSort;
    }

    public int getArrowFlag() {
        return arrowFlag;
    }

    public void setArrowFlag(int arrowFlag) {
        this.arrowFlag = arrowFlag;
    }
}
