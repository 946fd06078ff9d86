/*
 * Lists the health data categories and translates each one into the matching SportTaskTypeEnum
 * task for one of two source families, HW_SDK or PAJK.
 */
package com.health.sp;

/**
 * 健康数据-业务类型
 */
public enum HealthBusinessTypeEnum {
    BLOOD_SUGAR,  // 血糖
    WEIGHT,       // 体重
    STEP,         // 步数
    SLEEP,        // 睡眠
    HEART,        // 心率

    ;

    public static SportTaskTypeEnum getHwSdkType(HealthBusinessTypeEnum businessEUM){
        // A null argument throws NullPointerException at the switch. All five constants have a
        // case, so the trailing null is reached only if a constant is added without one; the same
        // holds for getPAJKSdkType.
        switch (businessEUM){
            case BLOOD_SUGAR: return SportTaskTypeEnum.HW_SDK_BLOOD_METER;
            case WEIGHT: return SportTaskTypeEnum.HW_SDK_WEIGHT;
            case STEP: return SportTaskTypeEnum.HW_SDK_STEP;
            case SLEEP: return SportTaskTypeEnum.HW_SDK_SLEEP;
            case HEART: return SportTaskTypeEnum.HW_SDK_HEART;
        }
        return null;
    }

    public static SportTaskTypeEnum getPAJKSdkType(HealthBusinessTypeEnum businessEUM){
        switch (businessEUM){
            case BLOOD_SUGAR: return SportTaskTypeEnum.PAJK_BLOOD_METER;
            case WEIGHT: return SportTaskTypeEnum.PAJK_TIZHICHENG_WEIGHT;
            case STEP: return SportTaskTypeEnum.PAJK_BRACELET_STEP;
            case SLEEP: return SportTaskTypeEnum.PAJK_BRACELET_SLEEP;
            case HEART: return SportTaskTypeEnum.PAJK_BRACELET_HEART;
        }
        return null;
    }
}
