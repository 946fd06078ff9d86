/*
 * Models a claim's progress as a two-level tree. Each step holds its sub-steps as
 * ClaimStatusMapSpeedBean entries, and both levels may carry a ClaimStatusMapTipsBean. All values,
 * including the state codes, are Strings.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One step of a claim's progress: name, notes, time, state (1 done, 2 current, 3 not reached, 4 failed), its sub-steps and tip.
 */
public class ClaimStatusMapBean implements Serializable {
    private String name;
    private String notes;
    private String time;
    /**
     * A separate string from state; this class gives it no meaning and doesn't relate the two.
     */
    private String selStatus;
    /**
     * Compared as text, so "1" must match exactly; the class never checks it against the four
     * codes.
     */
    private String state;
    /**
     * May be null when no sub-steps were set.
     */
    private List<ClaimStatusMapSpeedBean> statusMapSpeedVos;
    /**
     * Null when the step has no tip.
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

    public List<ClaimStatusMapSpeedBean> getStatusMapSpeedVos() {
        return statusMapSpeedVos;
    }

    public void setStatusMapSpeedVos(List<ClaimStatusMapSpeedBean> statusMapSpeedVos) {
        this.statusMapSpeedVos = statusMapSpeedVos;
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
