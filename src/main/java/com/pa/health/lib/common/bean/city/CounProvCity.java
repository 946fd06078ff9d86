/*
 * Holds a picked place as three code-and-name pairs plus one selected pair. Nothing here fills
 * selectedCode or selectedName from the other fields, so whoever builds the object must set them
 * to the level that was picked. For example, a province choice would carry the province code and
 * name in the selected pair while the city fields stay null.
 */
package com.pa.health.lib.common.bean.city;

import java.io.Serializable;

/**
 * The chosen place: country, province and city (code and name), and the name and code of the level that was picked.
 */
public class CounProvCity implements Serializable {

    private String countryCode;
    private String countryName;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    /**
     * selectedCode and selectedName are independent copies, so changing provinceCode or cityCode
     * later does not update them.
     */
    private String selectedCode;
    private String selectedName;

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

    public String getSelectedCode() {
        return selectedCode;
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }
}
