/*
 * Carries the appeal details returned once a claim appeal is submitted: document number, insured
 * person, start time, appeal name, an id and a tip. Every field is a string that starts null and
 * is returned exactly as set.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * 提交索赔成功后的申诉信息
 */
public class ClaimAppealSuccess implements Serializable {

    private String docuNo;
    private String insurantName;
    private String appealStartTime;
    private String appealName;
    /**
     * ClaimAppealDetail.AppealInfosBean has no matching id field, so this id must be kept by the
     * caller if it is needed later.
     */
    private String appealId;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    private String tip;

    public String getDocuNo() {
        return docuNo;
    }

    public void setDocuNo(String docuNo) {
        this.docuNo = docuNo;
    }


    public String getAppealStartTime() {
        return appealStartTime;
    }

    public void setAppealStartTime(String appealStartTime) {
        this.appealStartTime = appealStartTime;
    }

    public String getAppealName() {
        return appealName;
    }

    public void setAppealName(String appealName) {
        this.appealName = appealName;
    }

    public String getInsurantName() {
        return insurantName;
    }

    public void setInsurantName(String insurantName) {
        this.insurantName = insurantName;
    }

    public String getAppealId() {
        return appealId;
    }

    public void setAppealId(String appealId) {
        this.appealId = appealId;
    }
}
