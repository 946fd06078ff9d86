/*
 * Names the three step-sync sources and reuses HuaWeiAccreditEnum's string keys as their values,
 * so the two enums share identifiers and convert into each other.
 */
package com.health.sp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public enum HealthStepSyncTypeEnum {

  LOCAL_STEP(HuaWeiAccreditEnum.LOCAL_STEP.getValue()),
  WX_SPORT_STEP(HuaWeiAccreditEnum.WX_STEP.getValue()),
  HW_SDK_STEP(HuaWeiAccreditEnum.HW_SDK_STEP.getValue()),

  ;

  private String value;

  public String getValue() {
    return value;
  }

  HealthStepSyncTypeEnum(String value) {
    this.value = value;
  }

  /**
   * Matches the string against each key with null-safe TextUtils.equals; null or unknown input
   * falls back to LOCAL_STEP, and "wx_step" gives WX_SPORT_STEP.
   */
  public static HealthStepSyncTypeEnum valueOfToEnum(String name) {
    if (TextUtils.equals(LOCAL_STEP.getValue(), name)) {
      return LOCAL_STEP;
    } else if (TextUtils.equals(WX_SPORT_STEP.getValue(), name)) {
      return WX_SPORT_STEP;
    } else if (TextUtils.equals(HW_SDK_STEP.getValue(), name)) {
      return HW_SDK_STEP;
    }
    return LOCAL_STEP;
  }

  /**
   * Each of the three constants has a branch, so null comes back only for a null argument.
   */
  public static HuaWeiAccreditEnum convertHealthStepSyncTypeEnumToHuaWeiAccreditEnum(@NonNull HealthStepSyncTypeEnum syncTypeEnum) {
    if (syncTypeEnum == HealthStepSyncTypeEnum.LOCAL_STEP) {
      return HuaWeiAccreditEnum.LOCAL_STEP;
    } else if (syncTypeEnum == HealthStepSyncTypeEnum.WX_SPORT_STEP) {
      return HuaWeiAccreditEnum.WX_STEP;
    } else if (syncTypeEnum == HealthStepSyncTypeEnum.HW_SDK_STEP) {
      return HuaWeiAccreditEnum.HW_SDK_STEP;
    }
    return null;
  }
}
