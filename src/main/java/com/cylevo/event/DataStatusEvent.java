/*
 * Has no constructor, so data starts null and status 0 until assigned.
 */
package com.cylevo.event;

public class DataStatusEvent {

    public Object data;
    public int status;

}
