/*
 * Serializable bean of claim-progress tip data: text, a button name, type and target URL, claim
 * identifiers, an appeal event id, an int appeal state and a time string. Every String field
 * starts empty rather than null, and the int appeal state starts at 0. Accessors are plain getters
 * and setters with no checks.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * Describe:理赔申请进度提示信息
 */
public class ClaimStatusMapTipsBean implements Serializable {

    private String notes = "";// 进度提示文案 J
    private String button = "";// 按钮名称
    private String claimsType = "";// 理赔项目分类 J
    private String docuNo = "";// 理赔单号 J
    private String applyId = "";// 申请编号 J
    private String buttonUrl = "";// 按钮跳转url
    private String eventId = "";// 申诉eventID
    /**
     * Stored as a string, so comparisons against the codes listed here must use string values such
     * as "1", not ints.
     */
    private String buttonType = "";// 按钮类型  1 申诉进展 2 预约直付 3 预约进展
    /**
     * Held as a primitive int, so an unset value reads as 0, which the listed codes treat as the
     * no-appeal case.
     */
    private int isClaimAppeal;// 判断是否申诉中 0:无申诉信息 1:材料待补充 2:已撤销 3:审核中 4:审核通过 5:给付成功 6:审核不通过' [0;WuShenSuXinXi,1;CaiLiaoDaiBuChong,2;YiCheXiao,3;ShenHeZhong,4;ShenHeTongGuo,5;GeiFuChengGong,6;ShenHeBuTongGuo]
    private String time = "";// 需补充材料时间

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getClaimsType() {
        return claimsType;
    }

    public void setClaimsType(String claimsType) {
        this.claimsType = claimsType;
    }

    public String getDocuNo() {
        return docuNo;
    }

    public void setDocuNo(String docuNo) {
        this.docuNo = docuNo;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    /**
     * Returns the primitive code unchanged; callers map it to the states listed on the field.
     */
    public int getIsClaimAppeal() {
        return isClaimAppeal;
    }

    public void setIsClaimAppeal(int isClaimAppeal) {
        this.isClaimAppeal = isClaimAppeal;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
