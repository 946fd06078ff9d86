/*
 * Serializable department list whose entries are ContentBean items, each with a name, a code and a
 * nested list of further ContentBean items.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:就诊科室列表返回实体类
 */
public class HospitalDeptList implements Serializable {
    /**
     * No initializer, so getContent returns null until set.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String hospitalDeptName;// 科室名称
        private String hospitalDeptCode;// 科室编号
        /**
         * Recursive: entries of the same type nest here, and the list starts as an empty
         * ArrayList, so a leaf entry has an empty rather than null list unless the setter stores
         * null.
         */
        private List<ContentBean> commonDeptList = new ArrayList<>();// 常用科室list

        public String getHospitalDeptName() {
            return hospitalDeptName;
        }

        public void setHospitalDeptName(String hospitalDeptName) {
            this.hospitalDeptName = hospitalDeptName;
        }

        public String getHospitalDeptCode() {
            return hospitalDeptCode;
        }

        public void setHospitalDeptCode(String hospitalDeptCode) {
            this.hospitalDeptCode = hospitalDeptCode;
        }

        public List<ContentBean> getCommonDeptList() {
            return commonDeptList;
        }

        public void setCommonDeptList(List<ContentBean> commonDeptList) {
            this.commonDeptList = commonDeptList;
        }
    }
}
