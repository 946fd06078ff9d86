/*
 * Has no constructor, so total starts at 0 until the field is set.
 */
package com.cylevo.event;

public class TotalEvent {
    public int total;
}
