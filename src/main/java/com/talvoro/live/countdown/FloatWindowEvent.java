/*
 * Event-bus payload of one int: 1 on app background, 2 on foreground.
 */
package com.talvoro.live.countdown;

public class FloatWindowEvent {
    private int value;
    public FloatWindowEvent(int value) {
        this.value = value;
    }
    public int getValue(){
        return value;
    }
}
