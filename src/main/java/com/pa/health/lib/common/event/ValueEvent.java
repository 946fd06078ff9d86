/*
 * Event carrying either an int or a boolean; each constructor sets one and leaves the other at 0
 * or false.
 */
package com.pa.health.lib.common.event;

public class ValueEvent {
    public int intValue;
    public boolean boolValue;

    public ValueEvent(int intValue) {
        this.intValue = intValue;
    }

    public ValueEvent(boolean boolValue) {
        this.boolValue = boolValue;
    }
}
