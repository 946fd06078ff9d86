package com.health.sp;

/**
 * Plain constants with no stored value; only name and ordinal identify them.
 */
public enum AuthType {
    HW,  // 华为运动健康
    MI,  //小米运动
    OPPO,  // oppo运动
    VIVO, // vivo运动

}
