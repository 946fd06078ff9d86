/*
 * Holds final start and end strings; no ordering between them is checked.
 */
package com.cylevo.event;

public class RangeEvent {
    public final String start;
    public final String end;
    public RangeEvent(String start, String end) {
        this.start = start;
        this.end = end;
    }
}
