// Stand-in for the Huawei Health Kit, which no registry serves: the device a record came from.
package com.huawei.hihealth.device;

public class HiHealthDeviceInfo {
    private final String deviceUniqueCode;

    public HiHealthDeviceInfo(String deviceUniqueCode) {
        this.deviceUniqueCode = deviceUniqueCode;
    }

    public String getDeviceUniqueCode() {
        return deviceUniqueCode;
    }
}
