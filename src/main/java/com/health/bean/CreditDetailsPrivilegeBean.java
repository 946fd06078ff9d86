/*
 * Wraps the rights list in two levels: each PrivilegeWrapBean group holds a name, a title, a fee
 * text and URL, and a sort key, plus two inner lists of privileges and task detail entries.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class CreditDetailsPrivilegeBean implements Serializable {

    public List<PrivilegeWrapBean> userCreditRightsList;

    public static class PrivilegeWrapBean implements Serializable {
        public String taskName;
        public String title;
        public String taskRightsCode;
        public String feeDesc;
        public String feeDescUrl;
        public int taskSort;
        /**
         * 权益展示列表
         */
        public List<PrivilegeBean> privilegeList;
        public List<CreditDetailsPrivilegeWrapAbstractBean> creditRightsDetailTaskVoList;
    }
}
