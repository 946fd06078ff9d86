/*
 * Serializable holder that pairs an area-type string with a CounProvCity value; both fields start
 * null and have plain getters and setters with no checks.
 */
package com.pa.health.lib.common.bean.city;

import java.io.Serializable;

public class AreaTypeBean implements Serializable {
    private String areaType;
    private CounProvCity counProvCity;

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public CounProvCity getCounProvCity() {
        return counProvCity;
    }

    public void setCounProvCity(CounProvCity counProvCity) {
        this.counProvCity = counProvCity;
    }
}
