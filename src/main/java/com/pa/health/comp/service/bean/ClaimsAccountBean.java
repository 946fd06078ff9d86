/*
 * Serializable bean carrying a claim application id, a claim document number, two int stage flags
 * and four URL strings for consent and declaration pages. All fields start as null or 0, and the
 * accessors store and return values as given.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * @Description : ClaimsAccountBean
 */

public class ClaimsAccountBean implements Serializable {

    /**
     * These strings have no initializer, unlike sibling beans, so unset ids read as null.
     */
    private String claimsApplyId; // 申请编号 J
    private String docuno; // 理赔单号 J
    /*申请⑤期，0代表报案阶段，1代表申请阶段*/
    private int applyType;
    /*申请②期*/
    private int applyTypeVersionTwo;
    /*客户个人信息授权*/
    private String personInfoAuthorizeUrl;
    /*客户信用授权*/
    private String creditAuthorizeUrl;
    /*客户声明*/
    private String declarationUrl;
    /*保险欺诈提示页*/
    private String insuranceFraudTipsUrl;

    public String getClaimsApplyId() {
        return claimsApplyId;
    }

    public void setClaimsApplyId(String claimsApplyId) {
        this.claimsApplyId = claimsApplyId;
    }

    public String getDocuno() {
        return docuno;
    }

    public void setDocuno(String docuno) {
        this.docuno = docuno;
    }

    /**
     * Returns 0 when the field was never set, which the stage comment reads as the report stage,
     * so an unset bean looks like a report-stage one.
     */
    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    /**
     * Like applyType, this is a primitive int, so it reads 0 when not set; its codes are not
     * defined here.
     */
    public int getApplyTypeVersionTwo() {
        return applyTypeVersionTwo;
    }

    public void setApplyTypeVersionTwo(int applyTypeVersionTwo) {
        this.applyTypeVersionTwo = applyTypeVersionTwo;
    }

    public String getPersonInfoAuthorizeUrl() {
        return personInfoAuthorizeUrl;
    }

    public void setPersonInfoAuthorizeUrl(String personInfoAuthorizeUrl) {
        this.personInfoAuthorizeUrl = personInfoAuthorizeUrl;
    }

    public String getCreditAuthorizeUrl() {
        return creditAuthorizeUrl;
    }

    public void setCreditAuthorizeUrl(String creditAuthorizeUrl) {
        this.creditAuthorizeUrl = creditAuthorizeUrl;
    }

    public String getDeclarationUrl() {
        return declarationUrl;
    }

    public void setDeclarationUrl(String declarationUrl) {
        this.declarationUrl = declarationUrl;
    }

    public String getInsuranceFraudTipsUrl() {
        return insuranceFraudTipsUrl;
    }

    public void setInsuranceFraudTipsUrl(String insuranceFraudTipsUrl) {
        this.insuranceFraudTipsUrl = insuranceFraudTipsUrl;
    }
}
