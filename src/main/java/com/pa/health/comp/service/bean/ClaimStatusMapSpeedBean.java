/*
 * Mirrors ClaimStatusMapBean's fields but has no sub-step list, so the progress tree stops at two
 * levels.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * One sub-step of a claim progress step, with its tip.
 */
public class ClaimStatusMapSpeedBean implements Serializable {
    private String name;
    private String notes;
    private String time;
    /**
     * Kept as received, like the parent step's selStatus.
     */
    private String selStatus;
    /**
     * A string code like the parent step's state; not checked here.
     */
    private String state;
    /**
     * Null when the sub-step has no tip.
     */
    private ClaimStatusMapTipsBean statusMapTipsVo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSelStatus() {
        return selStatus;
    }

    public void setSelStatus(String selStatus) {
        this.selStatus = selStatus;
    }

    public ClaimStatusMapTipsBean getStatusMapTipsVo() {
        return statusMapTipsVo;
    }

    public void setStatusMapTipsVo(ClaimStatusMapTipsBean statusMapTipsVo) {
        this.statusMapTipsVo = statusMapTipsVo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
