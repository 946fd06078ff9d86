/*
 * Has no constructor, so size stays 0 until a caller assigns it.
 */
package com.cylevo.event;

public class SizeEvent {

    public int size;

}
