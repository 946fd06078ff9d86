/*
 * Lists every sync task as a constant with a distinct lowercase string key, and valueOfToEnum maps
 * a key back to its constant.
 */
package com.health.sp;

/**
 * 运动数据同步管理：辅助类
 */
public enum SportTaskTypeEnum {
    /**
     * HW_SDK_BLOOD_METER、血糖
     * HW_SDK_WEIGHT、体重
     * HW_SDK_SLEEP、睡眠
     * HW_SDK_HEART 心率
     * LOCAL_STEP、本地运动步数
     * WX_STEP、微信运动步数
     * HW_SDK_STEP、华为运动步数
     * HW_SDK_GLUCOSE、血糖
     * PAJK_BRACELET_STEP 手环 步数
     * PAJK_BRACELET_SLEEP 手环 睡眠
     * PAJK_BRACELET_HEART 手环 心率
     * PAJK_TIZHICHENG_WEIGHT 体脂称
     * PAJK_BLOOD_METER 血糖仪
     */
    HW_SDK_BLOOD_METER("hw_sdk_bloodmeter"),
    HW_SDK_WEIGHT("hw_sdk_weight"),
    HW_SDK_SLEEP("hw_sdk_sleep"),
    HW_SDK_HEART("hw_sdk_heart"),
    LOCAL_STEP("local_step"),
    WX_STEP("wx_step"),
    HW_SDK_STEP("hw_sdk_step"),
    HW_SDK_PRESSURE("hw_sdk_pressure"),
    HW_SDK_GLUCOSE("hw_sdk_glucose"),
    PAJK_BRACELET_STEP("pajk_bracelet_step"),
    PAJK_BRACELET_SLEEP("pajk_bracelet_sleep"),
    PAJK_BRACELET_HEART("pajk_bracelet_heart"),
    PAJK_TIZHICHENG_WEIGHT("pajk_tizhicheng_weight"),
    PAJK_BLOOD_METER("pajk_blood_meter"),

    ;

    public String getValue() {
        return state_sp_Key;
    }

    SportTaskTypeEnum(String state_sp_Key) {
        this.state_sp_Key = state_sp_Key;
    }

    /**
     * Declared after the constructor, which Java allows; every constant passes a non-null literal.
     */
    private String state_sp_Key;

    /**
     * Scans values() in declaration order and returns the first equal key. Unlike the other
     * lookups here it returns null on a miss, and a null argument also yields null because equals
     * is called on the stored key; "pajk_blood_meter" gives PAJK_BLOOD_METER.
     */
    public static SportTaskTypeEnum valueOfToEnum(String value) {
        for (SportTaskTypeEnum item : SportTaskTypeEnum.values()) {
            if (item.getValue().equals(value)) {
                return item;
            }
        }
        return null;
    }

}
