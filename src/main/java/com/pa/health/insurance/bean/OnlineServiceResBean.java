/*
 * Holds the appointment-service display settings for one insurance record as a serializable bean.
 * Callers fill an int id and six text fields through setters and read them back through getters.
 * Nothing is computed or checked, so unset text stays null and the id stays 0.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * fields changes it.
 */
public class OnlineServiceResBean implements Serializable {

    /**
     * insuranceId
     */
    private int insId;

    /**
     * 能否预约服务
     */
    private String isMakeAppoint;

    /**
     * 浮层提示文案
     */
    private String appointFloatingTip;
    /**
     * 第一部分标题
     */
    private String appointFirstTitle;
    /**
     * 底部备注
     */
    private String appointRemark;
    /**
     * 取消按钮块
     */
    private String appointCancelButton;
    /**
     * 确认按钮块
     */
    private String appointConfirmButton;

    public int getInsId() {
        return insId;
    }

    public void setInsId(int insId) {
        this.insId = insId;
    }

    /**
     * The flag is a String, so any text the caller sets comes back unchanged, with no fixed set of
     * allowed values.
     */
    public String getIsMakeAppoint() {
        return isMakeAppoint;
    }

    public void setIsMakeAppoint(String isMakeAppoint) {
        this.isMakeAppoint = isMakeAppoint;
    }

    public String getAppointFloatingTip() {
        return appointFloatingTip;
    }

    public void setAppointFloatingTip(String appointFloatingTip) {
        this.appointFloatingTip = appointFloatingTip;
    }

    public String getAppointFirstTitle() {
        return appointFirstTitle;
    }

    public void setAppointFirstTitle(String appointFirstTitle) {
        this.appointFirstTitle = appointFirstTitle;
    }

    public String getAppointRemark() {
        return appointRemark;
    }

    public void setAppointRemark(String appointRemark) {
        this.appointRemark = appointRemark;
    }

    public String getAppointCancelButton() {
        return appointCancelButton;
    }

    public void setAppointCancelButton(String appointCancelButton) {
        this.appointCancelButton = appointCancelButton;
    }

    public String getAppointConfirmButton() {
        return appointConfirmButton;
    }

    public void setAppointConfirmButton(String appointConfirmButton) {
        this.appointConfirmButton = appointConfirmButton;
    }
}
