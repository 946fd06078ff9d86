/*
 * Serializable data for one membership grade: code and name, upgrade strategy text and URL, growth
 * values, status, points, alert text and a list of PrivilegeInfo entries. All scalar values are
 * strings, and isCurGrade and isHighGrade derive their answers from gradeStatus alone.
 * PrivilegeInfo is a nested serializable record for each privilege shown with a grade.
 */
package com.pa.health.usercenter.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/*
 * 等级信息实体
 */
public class MemberLevelInfo implements Serializable {

    private String gradeCode;
    private String gradeName;
    private String upGradeStrategy;
    private String upGradeStrategyUrl;
    private String titleContent;
    /**
     * Growth values are strings as received, so comparing or computing progress needs parsing by
     * the caller.
     */
    private String grownValue;
    private String minIncludeGrownValue;
    private String upgradeGrownValue;
    private String unenforcedValue;
    private String gradeStatus; //1:未达到该等级 2：当前等级 3：历史等级
    private String gradeContent;
    private String integral;
    private String grownValueStr;
    private String alertContent;
    private String gradeCodeLog;

    /**
     * Null until set; passed through without copying.
     */
    private List<PrivilegeInfo> memberPrivileges;

    //是否是当前等级
    public boolean isCurGrade() {
        // The isEmpty check stops a null status from throwing. The match is exact, so " 2" or "02"
        // does not count as the current grade, and "1", "3" or null all give false.
        return !TextUtils.isEmpty(gradeStatus) && gradeStatus.equals("2");
    }


    //是否是历史等级
    public boolean isHighGrade() {
        // Same exact match against "3"; a bean can never be both current and of this kind, because
        // gradeStatus holds one value.
        return !TextUtils.isEmpty(gradeStatus) && gradeStatus.equals("3");
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeStatus() {
        return gradeStatus;
    }

    public void setGradeStatus(String gradeStatus) {
        this.gradeStatus = gradeStatus;
    }

    public String getGrownValue() {
        return grownValue;
    }

    public void setGrownValue(String grownValue) {
        this.grownValue = grownValue;
    }

    public String getMinIncludeGrownValue() {
        return minIncludeGrownValue;
    }

    public void setMinIncludeGrownValue(String minIncludeGrownValue) {
        this.minIncludeGrownValue = minIncludeGrownValue;
    }

    public String getUpgradeGrownValue() {
        return upgradeGrownValue;
    }

    public void setUpgradeGrownValue(String upgradeGrownValue) {
        this.upgradeGrownValue = upgradeGrownValue;
    }

    public String getGradeContent() {
        return gradeContent;
    }

    public void setGradeContent(String gradeContent) {
        this.gradeContent = gradeContent;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getGrownValueStr() {
        return grownValueStr;
    }

    public void setGrownValueStr(String grownValueStr) {
        this.grownValueStr = grownValueStr;
    }

    public String getAlertContent() {
        return alertContent;
    }

    public void setAlertContent(String alertContent) {
        this.alertContent = alertContent;
    }

    public String getUpGradeStrategy() {
        return upGradeStrategy;
    }

    public void setUpGradeStrategy(String upGradeStrategy) {
        this.upGradeStrategy = upGradeStrategy;
    }

    public String getUpGradeStrategyUrl() {
        return upGradeStrategyUrl;
    }

    public void setUpGradeStrategyUrl(String upGradeStrategyUrl) {
        this.upGradeStrategyUrl = upGradeStrategyUrl;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getGradeCodeLog() {
        return gradeCodeLog;
    }

    public void setGradeCodeLog(String gradeCodeLog) {
        this.gradeCodeLog = gradeCodeLog;
    }

    public String getUnenforcedValue() {
        return unenforcedValue;
    }

    public void setUnenforcedValue(String unenforcedValue) {
        this.unenforcedValue = unenforcedValue;
    }

    public List<PrivilegeInfo> getMemberPrivileges() {
        return memberPrivileges;
    }

    public void setMemberPrivileges(List<PrivilegeInfo> memberPrivileges) {
        this.memberPrivileges = memberPrivileges;
    }

    /**
     * Each privilege is all strings, including the count, value and isClick flag, so nothing here
     * is validated or converted.
     */
    public static class PrivilegeInfo implements Serializable {

        private String backLogo;
        private String gradePrivilegeCount;
        private String gradePrivilegeValue;
        private String title;
        private String desc;
        private String clickUrl;
        private String icon;
        private String isClick;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getBackLogo() {
            return backLogo;
        }

        public void setBackLogo(String backLogo) {
            this.backLogo = backLogo;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public String getIsClick() {
            return isClick;
        }

        public void setIsClick(String isClick) {
            this.isClick = isClick;
        }

        public String getGradePrivilegeValue() {
            return gradePrivilegeValue;
        }

        public void setGradePrivilegeValue(String gradePrivilegeValue) {
            this.gradePrivilegeValue = gradePrivilegeValue;
        }

        public String getGradePrivilegeCount() {
            return gradePrivilegeCount;
        }

        public void setGradePrivilegeCount(String gradePrivilegeCount) {
            this.gradePrivilegeCount = gradePrivilegeCount;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
