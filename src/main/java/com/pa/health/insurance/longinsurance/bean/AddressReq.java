/*
 * Holds one address as three levels (province, city and area), each with a code and a display
 * name, all strings that start as null. Every setter returns the same object, so calls can be
 * chained, for example new AddressReq().setProvinceCode(p).setCityCode(c). Being Serializable lets
 * an instance travel in a Bundle or Intent extra.
 */
package com.pa.health.insurance.longinsurance.bean;

import java.io.Serializable;

public class AddressReq implements Serializable {


    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;

    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * Returning this rather than void is what allows chaining, and the other five setters follow
     * the same pattern.
     */
    public AddressReq setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public AddressReq setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public AddressReq setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public AddressReq setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public AddressReq setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public String getAreaName() {
        return areaName;
    }

    public AddressReq setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }
}
