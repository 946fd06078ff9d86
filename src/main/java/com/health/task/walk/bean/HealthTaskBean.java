/*
 * Serializable description of one health task card: its tracking key, display name, reward texts,
 * icon and the route it opens. Every field is a String that starts as null and is read and written
 * only through plain getters and setters, so nothing checks or converts the values. Rewards are
 * kept as ready-made display text rather than numbers, so any arithmetic on them would first need
 * parsing.
 */
package com.health.task.walk.bean;

import java.io.Serializable;

public class HealthTaskBean implements Serializable {
    /**
     * 主键，bi埋点使用
     */
    private String sceneCodes;
    /**
     * 任务名称
     */
    private String taskName;
    /**
     * 加积分，如+1
     */
    private String addCreditInfo;
    /**
     * 加健康币，如+1
     */
    private String addGoldInfo;
    /**
     * 任务标题icon
     */
    private String iconUrl;
    /**
     * 任务跳转路由
     */
    private String routerUrl;

    /**
     * Returned as stored; may be null when the data did not include it.
     */
    public String getSceneCodes() {
        return sceneCodes;
    }

    public void setSceneCodes(String sceneCodes) {
        this.sceneCodes = sceneCodes;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Display text only; no numeric value is kept for the credit reward.
     */
    public String getAddCreditInfo() {
        return addCreditInfo;
    }

    public void setAddCreditInfo(String addCreditInfo) {
        this.addCreditInfo = addCreditInfo;
    }

    public String getAddGoldInfo() {
        return addGoldInfo;
    }

    public void setAddGoldInfo(String addGoldInfo) {
        this.addGoldInfo = addGoldInfo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Route opened when the card is tapped, passed on exactly as received.
     */
    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }


}
