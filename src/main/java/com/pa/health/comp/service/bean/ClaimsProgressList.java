/*
 * Serializable claim-progress model: a claim number, a count, a title, a list of
 * ClaimStatusMapBean status entries, and two string codes for display kind and selection status.
 * All strings default to empty, while the status list starts as null.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class ClaimsProgressList implements Serializable {
    /*理赔单号*/
    private String docuNo = "";
    /*体检次数*/
    private String examAmt = "";
    /*理赔标题*/
    private String title = "";
    /*理赔分期理赔状态展示文案Map*/
    private List<ClaimStatusMapBean> statusMapVos;
    /*显示种类（0：步骤说明 1：插入消息）[0;BuZhouShuoMing,1;ChaRuXiaoXi]*/
    private String message = "";
    /*理赔状态 1.无法提交申请的提示弹框（或者其他）"4", 2.没有就诊医院的情况 "5" 3.预告案件但是预告次数不够的情况 "6" */
    private String selStatus = "";

    public String getDocuNo() {
        return docuNo;
    }

    public void setDocuNo(String docuNo) {
        this.docuNo = docuNo;
    }

    public String getExamAmt() {
        return examAmt;
    }

    public void setExamAmt(String examAmt) {
        this.examAmt = examAmt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Codes are strings such as "4", "5" and "6", so compare them with equals, not numerically.
     */
    public String getSelStatus() {
        return selStatus;
    }

    public void setSelStatus(String selStatus) {
        this.selStatus = selStatus;
    }

    /**
     * Returns null when setStatusMapVos was never called, since the list has no initializer.
     */
    public List<ClaimStatusMapBean> getStatusMapVos() {
        return statusMapVos;
    }

    public void setStatusMapVos(List<ClaimStatusMapBean> statusMapVos) {
        this.statusMapVos = statusMapVos;
    }
}
