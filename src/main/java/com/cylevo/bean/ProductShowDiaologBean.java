/*
 * Holds settings for two product dialogs, an appointment dialog and a stay dialog, plus a master
 * switch and two title strings. Each dialog has a boolean switch, two int values and a date
 * string, all read and written through plain accessors with no logic.
 */
package com.cylevo.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the class shape, so adding or renaming
 * a field changes it and older serialized forms stop loading.
 */
public class ProductShowDiaologBean implements Serializable {

    /**
     * 预约弹窗展示
     */
    private boolean appointShow;
    /**
     * The explicit 0 equals the int default, so a fresh instance starts both appointment counters
     * at zero either way.
     */
    private int appointShowTime = 0;
    /**
     * Dates are plain strings with no parsing here, so comparing them relies on whatever format
     * callers store.
     */
    private String appointShowDate;
    private int appointTotalTime = 0;

    /**
     * 停留弹窗展示
     */
    private boolean stayshow;
    private int stayshowTime = 0;
    private String stayshowDate;
    private int stayshowTotalTime = 0;

    /**
     * 总开关
     */
    private boolean totalShow;

    private String firstTitle;
    private String secondTitle;

    public boolean getStayshow() {
        return stayshow;
    }

    public void setStayshow(boolean stayshow) {
        this.stayshow = stayshow;
    }

    public int getStayshowTime() {
        return stayshowTime;
    }

    public void setStayshowTime(int stayshowTime) {
        this.stayshowTime = stayshowTime;
    }

    public String getStayshowDate() {
        return stayshowDate;
    }

    public void setStayshowDate(String stayshowDate) {
        this.stayshowDate = stayshowDate;
    }

    /**
     * totalShow sits beside the two dialog switches; no code here combines them, so any rule that
     * it overrides them lives with the caller.
     */
    public boolean getTotalShow() {
        return totalShow;
    }

    public void setTotalShow(boolean totalShow) {
        this.totalShow = totalShow;
    }

    public boolean getAppointShow() {
        return appointShow;
    }

    public void setAppointShow(boolean appointShow) {
        this.appointShow = appointShow;
    }

    public int getAppointShowTime() {
        return appointShowTime;
    }

    public void setAppointShowTime(int appointShowTime) {
        this.appointShowTime = appointShowTime;
    }

    public String getAppointShowDate() {
        return appointShowDate;
    }

    public void setAppointShowDate(String appointShowDate) {
        this.appointShowDate = appointShowDate;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public int getStayshowTotalTime() {
        return stayshowTotalTime;
    }

    public void setStayshowTotalTime(int stayshowTotalTime) {
        this.stayshowTotalTime = stayshowTotalTime;
    }

    public int getAppointTotalTime() {
        return appointTotalTime;
    }

    public void setAppointTotalTime(int appointTotalTime) {
        this.appointTotalTime = appointTotalTime;
    }
}
