// Stand-in for the Huawei Health Kit, which no registry serves: a record made of several fields (keyed by field type).
package com.huawei.hihealthkit.data;

import com.huawei.hihealth.device.HiHealthDeviceInfo;
import java.util.Map;

public class HiHealthSetData {
    private final Map<Integer, Object> map;
    private final long endTime;
    private final HiHealthDeviceInfo sourceDevice;

    public HiHealthSetData(Map<Integer, Object> map, long endTime, HiHealthDeviceInfo sourceDevice) {
        this.map = map;
        this.endTime = endTime;
        this.sourceDevice = sourceDevice;
    }

    public Map<Integer, Object> getMap() {
        return map;
    }

    public long getEndTime() {
        return endTime;
    }

    public HiHealthDeviceInfo getSourceDevice() {
        return sourceDevice;
    }
}
