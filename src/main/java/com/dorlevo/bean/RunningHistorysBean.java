/*
 * Serializable summary of run history: the total length, time and frequency as Strings, plus the
 * list of per-run RunningHistoryBean entries. The accessors assign and return references directly,
 * so a caller that gets the list shares the same instance that the bean holds.
 */
package com.dorlevo.bean;

import java.io.Serializable;
import java.util.List;

public class RunningHistorysBean implements Serializable{
    private String  runningLenth;
    private String  runningTime;
    private String  runningFrequency;
    /**
     * Stays null until set, because no empty-list default is created.
     */
    private List<RunningHistoryBean> runDataHisDetailList;

    public String getRunningLenth() {
        return runningLenth;
    }

    public void setRunningLenth(String runningLenth) {
        this.runningLenth = runningLenth;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    public String getRunningFrequency() {
        return runningFrequency;
    }

    public void setRunningFrequency(String runningFrequency) {
        this.runningFrequency = runningFrequency;
    }

    public List<RunningHistoryBean> getRunDataHisDetailList() {
        return runDataHisDetailList;
    }

    public void setRunDataHisDetailList(List<RunningHistoryBean> runDataHisDetailList) {
        this.runDataHisDetailList = runDataHisDetailList;
    }
}
