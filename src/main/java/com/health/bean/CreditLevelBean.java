/*
 * A credit level as an int min and its text desc. It is mutable and serializable, has no checks,
 * and min stays 0 until set.
 */
package com.health.bean;

import java.io.Serializable;

public class CreditLevelBean implements Serializable {
    private int min;
    private String desc;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
