/*
 * Holds the choices for the refund account form: a bank id and two lists. One list holds the
 * banks. The other holds regions, where each region is a province with a nested list of its
 * cities. To find a city, a reader first picks a province and then walks that province's cityInfo
 * list. Every level only stores what its setter receives, so lists and fields stay null until set.
 */
package com.pa.health.insurance.refund.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Refund account form data: the banks and regions (provinces with their cities) to pick from.
 */
public class SetRefundAccountResp implements Serializable {
    /**
     * A single bank id kept beside the bank list. Nothing here ties it to the bankCode of any
     * entry in bankInfoList.
     */
    private String bankId;
    private List<BankInfoListBean> bankInfoList;
    private List<RegionInfoListBean> regionInfoList;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public List<BankInfoListBean> getBankInfoList() {
        return bankInfoList;
    }

    public void setBankInfoList(List<BankInfoListBean> bankInfoList) {
        this.bankInfoList = bankInfoList;
    }

    public List<RegionInfoListBean> getRegionInfoList() {
        return regionInfoList;
    }

    public void setRegionInfoList(List<RegionInfoListBean> regionInfoList) {
        this.regionInfoList = regionInfoList;
    }

    /**
     * Each bank pairs a code with a name. Duplicate codes or names are not rejected, so a lookup
     * by code returns whichever match it reaches first.
     */
    public static class BankInfoListBean implements Serializable {
        private String bankCode;
        private String bankName;

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }

    public static class RegionInfoListBean implements Serializable {
        private String provinceCode;
        private String provinceName;
        /**
         * A city belongs to its province only by being nested in it, not through a shared code. A
         * city code alone therefore does not tell which province it is in.
         */
        private List<CityInfoBean> cityInfo;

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

        public List<CityInfoBean> getCityInfo() {
            return cityInfo;
        }

        public void setCityInfo(List<CityInfoBean> cityInfo) {
            this.cityInfo = cityInfo;
        }

        /**
         * Being static, it can be created and deserialized without an enclosing region instance.
         */
        public static class CityInfoBean implements Serializable {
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
        }
    }
}
