package com.pa.health.insurance.longinsurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Counties of one city for the long-term insurance address picker (getCounties).
 */
public class CountyResp implements Serializable {
    private List<CountyBean> countyList;

    public List<CountyBean> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<CountyBean> countyList) {
        this.countyList = countyList;
    }

    public static class CountyBean implements Serializable {
        /** Marked as the chosen row of the address picker; not sent by the server. */
        private boolean status;
        private String countyCode;
        private String countyName;

        public String getCountyCode() {
            return countyCode;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
