package com.pa.health.insurance.longinsurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cities of one province for the long-term insurance address picker (getCities).
 */
public class CityResp implements Serializable {
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityBean implements Serializable {
        /** Marked as the chosen row of the address picker; not sent by the server. */
        private boolean status;
        private String cityCode;
        private String cityName;

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
