/*
 * Pairs a label with a count, but the constructor takes the label first, then the count.
 */
package com.cylevo.event;

public class CountLabelEvent {
    public int count;
    public String label;
    public CountLabelEvent(String label, int count) {
        this.count = count;
        this.label = label;
    }
}
