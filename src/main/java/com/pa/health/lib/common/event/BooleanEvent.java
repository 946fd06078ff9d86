/*
 * Event object carrying one boxed Boolean, which may also be null.
 */
package com.pa.health.lib.common.event;

/**
 * 布尔型数据
 */
public class BooleanEvent {
    public Boolean boxedFlag;

    public BooleanEvent(Boolean boxedFlag) {
        this.boxedFlag = boxedFlag;
    }
}
