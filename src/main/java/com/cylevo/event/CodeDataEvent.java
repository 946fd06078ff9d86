/*
 * Pairs an integer code with an untyped data object, both public and mutable.
 */
package com.cylevo.event;

public class CodeDataEvent {

    public int code;
    public Object data;

    public CodeDataEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
