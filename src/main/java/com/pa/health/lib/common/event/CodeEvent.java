/*
 * Event object carrying one int code, publicly writable after construction.
 */
package com.pa.health.lib.common.event;

/**
 * 整型数据
 */
public class CodeEvent {
    public int code;

    public CodeEvent(int code) {
        this.code = code;
    }
}
