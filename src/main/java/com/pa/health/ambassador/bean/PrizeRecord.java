/*
 * Lists prize records as PrizeRecordInfosBean entries inside one serializable wrapper. Each entry
 * keeps its text, time, amount and status as strings next to a numeric status code, and all fields
 * pass straight through their accessors without parsing.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;
import java.util.List;

public class PrizeRecord implements Serializable {
    private static final long serialVersionUID = -443598757870386325L;

    private List<PrizeRecordInfosBean> prizeRecordInfos;

    public List<PrizeRecordInfosBean> getPrizeRecordInfos() {
        return prizeRecordInfos;
    }

    public void setPrizeRecordInfos(List<PrizeRecordInfosBean> prizeRecordInfos) {
        this.prizeRecordInfos = prizeRecordInfos;
    }

    /**
     * One record entry; it is static, so it can be built and serialized without a PrizeRecord
     * instance.
     */
    public static class PrizeRecordInfosBean implements Serializable {
        /**
         * The field and its accessors spell info with a lower case i, so any lookup of this
         * property by name must use prizeRecordinfo.
         */
        private String prizeRecordinfo;
        private String prizeRecordTime;
        private String prizeRecordAmount;
        /**
         * The status string and prizeRecordStatusCode are set separately, so callers must keep the
         * label and the code in agreement.
         */
        private String prizeRecordStatus;
        private int prizeRecordStatusCode;

        public String getPrizeRecordAmount() {
            return prizeRecordAmount;
        }

        public void setPrizeRecordAmount(String prizeRecordAmount) {
            this.prizeRecordAmount = prizeRecordAmount;
        }

        public String getPrizeRecordStatus() {
            return prizeRecordStatus;
        }

        public void setPrizeRecordStatus(String prizeRecordStatus) {
            this.prizeRecordStatus = prizeRecordStatus;
        }

        public int getPrizeRecordStatusCode() {
            return prizeRecordStatusCode;
        }

        public void setPrizeRecordStatusCode(int prizeRecordStatusCode) {
            this.prizeRecordStatusCode = prizeRecordStatusCode;
        }

        public String getPrizeRecordTime() {
            return prizeRecordTime;
        }

        public void setPrizeRecordTime(String prizeRecordTime) {
            this.prizeRecordTime = prizeRecordTime;
        }

        public String getPrizeRecordinfo() {
            return prizeRecordinfo;
        }

        public void setPrizeRecordinfo(String prizeRecordinfo) {
            this.prizeRecordinfo = prizeRecordinfo;
        }
    }
}
