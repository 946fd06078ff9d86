/*
 * Result of reading blood sugar data: a result code, an auth flag and the returned reading.
 */
package com.health.bean;

import com.cylevo.util.hwHealth.bean.HiHealthBloodSugarData;

import java.io.Serializable;

public class BloodSugarSyncBean implements Serializable {
    //  resultCode=0 表示有权限，有记录
    //  resultCode=1 表示没有权限
    //  resultCode=3 表示有权限，但是没有记录
    public int resultCode;
    public boolean hasAuth;
    public HiHealthBloodSugarData healthBloodSugarData; // 血糖数据
}
