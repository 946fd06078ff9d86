/*
 * Serializable holder of four device identifier strings, an Android ID, two IMEI slots and an
 * OAID, each stored and returned unchanged.
 */
package com.cylevo.bean;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable {
    private String androidId;
    /**
     * imei1 and imei2 are separate slots; nothing fills one from the other, and each stays null
     * until set.
     */
    private String imei1;
    private String imei2;
    private String oaid;

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getImei1() {
        return imei1;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public String getImei2() {
        return imei2;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
