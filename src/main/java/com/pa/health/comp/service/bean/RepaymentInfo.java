/*
 * Holds a list of pending-payment entries together with a total string and a page-type string.
 * Every String field in both classes starts as "", so a getter returns null only if a caller
 * stored null. The list and the int type field have no initializer, so they start as null and 0.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class RepaymentInfo implements Serializable {
    private static final long serialVersionUID = -4666515704805871129L;
    /**
     * The "" default means a caller can concatenate or call length() on this value without a null
     * check, unless null was set explicitly.
     */
    private String waitPayMoneyCount = "";

    public String getWaitPayMoneyCount() {
        return waitPayMoneyCount;
    }

    public void setWaitPayMoneyCount(String waitPayMoneyCount) {
        this.waitPayMoneyCount = waitPayMoneyCount;
    }

    public List<WaitPayListBean> getWaitPayList() {
        return waitPayList;
    }

    public void setWaitPayList(List<WaitPayListBean> waitPayList) {
        this.waitPayList = waitPayList;
    }

    /**
     * This public field has no accessor pair. Callers read and write it directly, and it starts as
     * "".
     */
    public String advertPageType = "";

    /**
     * The list starts as null, and getWaitPayList returns null until setWaitPayList runs. The
     * setter keeps the caller's list reference, so later changes to that list show through this
     * object.
     */
    private List<WaitPayListBean> waitPayList;

    public static class WaitPayListBean implements Serializable {
        private static final long serialVersionUID = -2855768629885797624L;
        /**
         * docuno :
         * insuranceName : 江泰保险
         * arrearsTime : 2017-06-07
         * arrearsMoney : 3000
         */

        private String docuno = "";
        private String insuranceName = "";
        private String arrearsTime = "";
        private String arrearsMoney = "";
        private String arrearsStatus = "";
        private String arrearsStatusName = "";
        /**
         * An int defaults to 0, so an entry whose type was never set reports 0.
         */
        private int type;

        public String getDocuno() {
            return docuno;
        }

        public void setDocuno(String docuno) {
            this.docuno = docuno;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getArrearsTime() {
            return arrearsTime;
        }

        public void setArrearsTime(String arrearsTime) {
            this.arrearsTime = arrearsTime;
        }

        public String getArrearsMoney() {
            return arrearsMoney;
        }

        public void setArrearsMoney(String arrearsMoney) {
            this.arrearsMoney = arrearsMoney;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getArrearsStatus() {
            return arrearsStatus;
        }

        public void setArrearsStatus(String arrearsStatus) {
            this.arrearsStatus = arrearsStatus;
        }

        public String getArrearsStatusName() {
            return arrearsStatusName;
        }

        public void setArrearsStatusName(String arrearsStatusName) {
            this.arrearsStatusName = arrearsStatusName;
        }
    }
}
