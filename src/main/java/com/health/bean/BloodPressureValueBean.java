/*
 * One blood pressure level entry: its description and whether it is current.
 */
package com.health.bean;

import java.io.Serializable;

public class BloodPressureValueBean implements Serializable {
    private static final long serialVersionUID = 5834894157453702831L;

    // 1 表示当前血压状态 2 不是
    public int showFlag;
    public String desc;
}
