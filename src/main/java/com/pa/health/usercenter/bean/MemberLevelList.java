/*
 * Serializable list of membership grades: current grade code and name, upgrade and alert flags as
 * strings, a grade rule text and the per-grade MemberLevelInfo list.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/*
 * 等级列表
 */
public class MemberLevelList implements Serializable {

    private String gradeCode;
    private String gradeName;
    private String isUpgrade;
    private String gradeRule;
    /**
     * Null until set; passed through without copying.
     */
    private List<MemberLevelInfo> memberGradePrivilegesList;

    private String isAlert;

    public String getGradeRule() {
        // Returns "" in place of null, so the rule text can be shown without a null check.
        return gradeRule == null ? "" : gradeRule;
    }

    public void setGradeRule(String gradeRule) {
        this.gradeRule = gradeRule;
    }

    public List<MemberLevelInfo> getMemberGradePrivilegesList() {
        return memberGradePrivilegesList;
    }

    public void setMemberGradePrivilegesList(List<MemberLevelInfo> memberGradePrivilegesList) {
        this.memberGradePrivilegesList = memberGradePrivilegesList;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(String isAlert) {
        this.isAlert = isAlert;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getIsUpgrade() {
        return isUpgrade;
    }

    public void setIsUpgrade(String isUpgrade) {
        this.isUpgrade = isUpgrade;
    }
}
