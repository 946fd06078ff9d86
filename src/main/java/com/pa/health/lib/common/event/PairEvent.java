/*
 * Event object carrying two public ints, first and second, set together.
 */
package com.pa.health.lib.common.event;

/**
 * 二元组数据
 */
public class PairEvent {
    public int first;
    public int second;

    public PairEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
