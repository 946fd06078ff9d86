/*
 * Holds three public fields, a SportTaskTypeEnum, a DeviceSourceOnOffEnum and a group text, and
 * its toString renders the whole object as JSON through fastjson.
 */
package com.cylevo.bean;

import com.alibaba.fastjson.JSONObject;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.SportTaskTypeEnum;

import java.io.Serializable;

public class HealthDataItemBean implements Serializable {
    public SportTaskTypeEnum itemId;

    public DeviceSourceOnOffEnum statue;
    public String             groupDes;

    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }
}
