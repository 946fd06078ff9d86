/*
 * Describes one device data source and its authorization state as public fields.
 */
package com.health.bean;

import com.health.sp.DeviceSourceOnOffEnum;

import java.io.Serializable;

public class UserDeviceRecordBean implements Serializable
{
    private static final long serialVersionUID = -367575785268122482L;

    public byte dataSource;
    public String sourceName;
    public String dataType;
    public String authFlag;

    /**
     * Maps ONOFF_NONE, ONOFF_OPEN and ONOFF_CLOSE to "1", "2" and "3"; null or any other value
     * leaves authFlag as it was.
     */
    public void setAuthFlag(DeviceSourceOnOffEnum dsooe)
    {
        if (dsooe == DeviceSourceOnOffEnum.ONOFF_NONE) this.authFlag = "1";
        else if (dsooe == DeviceSourceOnOffEnum.ONOFF_OPEN) this.authFlag = "2";
        else if (dsooe == DeviceSourceOnOffEnum.ONOFF_CLOSE) this.authFlag = "3";
    }
}
