/*
 * Nests four levels of plain holders: a list of per-country CityContent, each with
 * ProvinceGroupsBean lists, each holding ProvincesBean, each holding CityBean. The located city
 * and the hot cities reuse CityBean, so every city anywhere in the tree has the same three fields.
 * Every nested class is static and Serializable, so a whole ChooseCity can be written at once, but
 * only while each list it holds is a serializable list type. Getters return the stored lists
 * directly, so a caller that changes a returned list changes the bean.
 */
package com.pa.health.lib.common.bean.city;

import java.io.Serializable;
import java.util.List;

/**
 * The places to choose from: per country its provinces (grouped by initial) with their cities, the
 * hot cities, and the located city with the state of the location.
 */
public class ChooseCity implements Serializable {

    /**
     * Stays null until set, so iterating it needs a null check first.
     */
    private List<CityContent> content;

    public List<CityContent> getContent() {
        return content;
    }

    public void setContent(List<CityContent> content) {
        this.content = content;
    }

    /**
     * Being static, it can be created and deserialized without an enclosing ChooseCity instance.
     */
    public static class CityContent implements Serializable {

        /**
         * Java serialization writes an enum constant by its name, so renaming a constant breaks
         * reading saved instances, while reordering the constants does not.
         */
        public enum GPS_STATE {
            GPS_NOT_OPEN, GPS_OPEN, GPS_POSITIONING, GPS_SUCCESS, GPS_FAILS
        }

        private String countryCode;
        private String countryName;
        /**
         * Starts as null, not GPS_NOT_OPEN; no default state is assigned here.
         */
        private GPS_STATE gpsState;
        /**
         * The located city is a bare CityBean with no province or country link, so its province
         * cannot be known from this object alone.
         */
        private ProvinceGroupsBean.ProvincesBean.CityBean locationCity;
        private List<ProvinceGroupsBean.ProvincesBean.CityBean> hotCityList;
        /**
         * Groups are kept in the order given; nothing here sorts them by groupCode.
         */
        private List<ProvinceGroupsBean> provinceGroups;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public GPS_STATE getGpsState() {
            return gpsState;
        }

        public void setGpsState(GPS_STATE gpsState) {
            this.gpsState = gpsState;
        }

        public ProvinceGroupsBean.ProvincesBean.CityBean getLocationCity() {
            return locationCity;
        }

        public void setLocationCity(ProvinceGroupsBean.ProvincesBean.CityBean locationCity) {
            this.locationCity = locationCity;
        }

        public List<ProvinceGroupsBean.ProvincesBean.CityBean> getHotCityList() {
            return hotCityList;
        }

        public void setHotCityList(List<ProvinceGroupsBean.ProvincesBean.CityBean> hotCityList) {
            this.hotCityList = hotCityList;
        }

        public List<ProvinceGroupsBean> getProvinceGroups() {
            return provinceGroups;
        }

        public void setProvinceGroups(List<ProvinceGroupsBean> provinceGroups) {
            this.provinceGroups = provinceGroups;
        }

        /**
         * One group of provinces sharing a groupCode, holding them in the order given.
         */
        public static class ProvinceGroupsBean implements Serializable {

            private String groupCode;
            private List<ProvincesBean> provinces;

            public String getGroupCode() {
                return groupCode;
            }

            public void setGroupCode(String groupCode) {
                this.groupCode = groupCode;
            }

            public List<ProvincesBean> getProvinces() {
                return provinces;
            }

            public void setProvinces(List<ProvincesBean> provinces) {
                this.provinces = provinces;
            }

            public static class ProvincesBean implements Serializable {

                private String provinceCode;
                private String provinceName;
                /**
                 * ProvincesBean repeats groupCode, and nothing ties it to the enclosing group's
                 * code, so the two can differ if the source sends them so.
                 */
                private String groupCode;
                /**
                 * realName is a separate string from provinceName; neither is derived from the
                 * other here.
                 */
                private String realName;
                private List<CityBean> city;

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

                public String getGroupCode() {
                    return groupCode;
                }

                public void setGroupCode(String groupCode) {
                    this.groupCode = groupCode;
                }

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public List<CityBean> getCity() {
                    return city;
                }

                public void setCity(List<CityBean> city) {
                    this.city = city;
                }

                /**
                 * The leaf level, also used for locationCity and hotCityList; it carries no code
                 * of its province or country.
                 */
                public static class CityBean implements Serializable {

                    private String cityCode;
                    private String cityName;
                    /**
                     * realName sits beside cityName with no link between them in this class.
                     */
                    private String realName;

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

                    public String getRealName() {
                        return realName;
                    }

                    public void setRealName(String realName) {
                        this.realName = realName;
                    }
                }
            }
        }
    }
}
