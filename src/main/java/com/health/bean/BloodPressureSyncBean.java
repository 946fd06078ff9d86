/*
 * Result of reading blood pressure from a health data source: a result code, an auth flag and the
 * data itself.
 */
package com.health.bean;

import com.cylevo.util.hwHealth.bean.HiHealthBloodPressureData;

import java.io.Serializable;

public class BloodPressureSyncBean implements Serializable {
    //  resultCode=0 表示有权限，有记录
    //  resultCode=1 表示没有权限
    //  resultCode=3 表示有权限，但是没有记录
    public int resultCode;
    public boolean hasAuth;
    public HiHealthBloodPressureData healthBloodPressureData; // 血压数据
}
