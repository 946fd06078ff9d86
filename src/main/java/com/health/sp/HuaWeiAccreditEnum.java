/*
 * Holds string keys for Huawei and step sources, and valueOfToEnum turns a stored key back into
 * its constant.
 */
package com.health.sp;

import android.text.TextUtils;

public enum HuaWeiAccreditEnum {
  HW_SDK_Weight("hw_sdk_weight"),
  HW_SDK_Sleep("hw_sdk_sleep"),
  VDP_HW_YUN_Heart("hw_yun_heart"),
  LOCAL_STEP("local_step"),
  WX_STEP("wx_step"),
  HW_SDK_STEP("hw_sdk_step"),
  HW_SDK_PRESSURE("hw_sdk_pressure"),
  HW_SDK_GLUCOSE("hw_sdk_glucose"),
  ;

  /**
   * Seven of the eight keys equal SportTaskTypeEnum keys; hw_yun_heart has no counterpart there.
   */
  private String state_sp_Key;

  public String getValue() {
    return state_sp_Key;
  }

  HuaWeiAccreditEnum(String state_sp_Key) {
    this.state_sp_Key = state_sp_Key;
  }

  /**
   * Compares null-safely against each key in declaration order. Null or an unknown string falls
   * back to HW_SDK_Weight rather than null, so callers cannot tell a miss from a real weight key.
   */
  public static HuaWeiAccreditEnum valueOfToEnum(String name) {
    if(TextUtils.equals(HW_SDK_Weight.getValue(),name)) {
      return HW_SDK_Weight;
    } else if(TextUtils.equals(HW_SDK_Sleep.getValue(),name)) {
      return HW_SDK_Sleep;
    } else if(TextUtils.equals(VDP_HW_YUN_Heart.getValue(),name)) {
      return VDP_HW_YUN_Heart;
    } else if(TextUtils.equals(LOCAL_STEP.getValue(),name)) {
      return LOCAL_STEP;
    } else if(TextUtils.equals(WX_STEP.getValue(),name)) {
      return WX_STEP;
    } else if(TextUtils.equals(HW_SDK_STEP.getValue(),name)) {
      return HW_SDK_STEP;
    } else if(TextUtils.equals(HW_SDK_PRESSURE.getValue(),name)) {
      return HW_SDK_PRESSURE;
    } else if(TextUtils.equals(HW_SDK_GLUCOSE.getValue(),name)) {
      return HW_SDK_GLUCOSE;
    }
    return HW_SDK_Weight;
  }
}
