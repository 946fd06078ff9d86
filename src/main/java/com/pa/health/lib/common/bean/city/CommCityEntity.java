/*
 * Holds one area as three strings. areaType is text, so its level must be compared as the string
 * "1", "2" or "3"; an unknown or null value is stored unchanged.
 */
package com.pa.health.lib.common.bean.city;

import java.io.Serializable;

/**
 * 地区: 国家、省或城市 (areaType 1 国家, 2 省, 3 城市)
 */
public class CommCityEntity implements Serializable {
    private String areaCode;
    private String areaName;
    private String areaType;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }
}
