/*
 * Serializable holder for the list of provinces. Each ProvinceBean carries a code, a display name
 * and a local selected flag. provinceList stays null until it is set. The getter returns the
 * stored list itself, so changes made through it reach this object.
 */
package com.pa.health.insurance.longinsurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Provinces for the long-term insurance address picker (getProvinces).
 */
public class ProvinceResp implements Serializable {
    private List<ProvinceBean> provinceList;

    public List<ProvinceBean> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<ProvinceBean> provinceList) {
        this.provinceList = provinceList;
    }

    public static class ProvinceBean implements Serializable {
        /** Marked as the chosen row of the address picker; not sent by the server. */
        private boolean status;
        private String provinceCode;
        private String provinceName;

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public boolean isStatus() {
            return status;
        }

        /**
         * status starts false, so no province counts as chosen until this is called.
         */
        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
