/*
 * Serializable record of a claim application's tracking fields, exposed as public fields written
 * directly without accessors.
 */
package com.cylevo.bean;

import java.io.Serializable;

/**
 *  理赔申请相关埋点
 */
public class SensorsClaimApplyBean implements Serializable {

    private static final long serialVersionUID = 7909595019176423357L;

    /**
     * Booleans start false; string fields start empty except clinicDate, which starts null.
     */
    public boolean isPreClaims;

    public boolean isQuickClaims;

    //申请步骤
    public String applyType = "";

    //第一步 下一步 按钮是否提交成功
    public boolean isFirstStepSuccess;

    //成人或未成年人
    public boolean patientIsAdult;

    //是否申请自主授权
    public boolean isTriggerDelegation;

    public boolean isPreClaimsSuccess;

    //就诊医院名称
    public String clinicHospital = "";

    //就诊日期
    public String clinicDate;

    //失败原因
    public String failReason = "";
}
