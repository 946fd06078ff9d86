/*
 * Each on/off state carries a fixed int code, which getValue returns unchanged.
 */
package com.health.sp;

/**
 * 备注： -1-默认，1-打开，2-关闭
 */
public enum DeviceSourceOnOffEnum {
  ONOFF_NONE(-1), ONOFF_OPEN(1), ONOFF_CLOSE(2);

  private int mOnOffState;

  DeviceSourceOnOffEnum(int mOnOffState) {
    this.mOnOffState = mOnOffState;
  }

  public int getValue() {
    return mOnOffState;
  }
}
