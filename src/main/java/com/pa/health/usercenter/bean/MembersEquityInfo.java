/*
 * Wraps the list of grade privileges, where each GradePrivilegeBean gives a name, a content text
 * and a small icon URL. The list getter returns the stored reference and is null if never set, so
 * callers check it before iterating.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员权益配置: the privileges of each member grade.
 */
public class MembersEquityInfo implements Serializable {
    private List<GradePrivilegeBean> gradePrivilege;

    public List<GradePrivilegeBean> getGradePrivilege() {
        return gradePrivilege;
    }

    public void setGradePrivilege(List<GradePrivilegeBean> gradePrivilege) {
        this.gradePrivilege = gradePrivilege;
    }

    /**
     * Holds one privilege entry; every field is a string returned exactly as it was set.
     */
    public static class GradePrivilegeBean implements Serializable {
        private String name;
        private String content;
        private String iconSmall;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIconSmall() {
            return iconSmall;
        }

        public void setIconSmall(String iconSmall) {
            this.iconSmall = iconSmall;
        }
    }
}
