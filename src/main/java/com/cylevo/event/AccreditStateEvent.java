/*
 * Bundles an accredit enum value, an on/off flag and a boolean computed once in the constructor
 * from a device-source enum.
 */
package com.cylevo.event;

import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.HuaWeiAccreditEnum;

public class AccreditStateEvent {
    public HuaWeiAccreditEnum accredit;
    public boolean enabled;
    public boolean deviceSourceOpen;

    public AccreditStateEvent(HuaWeiAccreditEnum huaWeiAccreditEnum, boolean onOff, DeviceSourceOnOffEnum deviceSourceOnOffEnum) {
        this.accredit = huaWeiAccreditEnum;
        this.enabled = onOff;
        // True only for ONOFF_OPEN, so any other constant or a null argument gives false.
        this.deviceSourceOpen = (deviceSourceOnOffEnum == DeviceSourceOnOffEnum.ONOFF_OPEN);
    }

    public AccreditStateEvent() {
    }
}
