package com.cylevo.util.hwHealth.bean;

import java.io.Serializable;

/**
 * Health data read from Huawei Health; type is the HwHealthUtil.HwHealthType value of the data.
 */
public class BaseHealthData implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
