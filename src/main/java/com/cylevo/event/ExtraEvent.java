/*
 * Has no constructor, so extra stays null until a caller assigns it.
 */
package com.cylevo.event;

public class ExtraEvent {
    public Object extra;
}
