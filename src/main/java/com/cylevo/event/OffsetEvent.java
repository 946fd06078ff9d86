/*
 * Carries one int offset; negative values are stored exactly as given.
 */
package com.cylevo.event;

public class OffsetEvent {

    public int offset;

    public OffsetEvent(int offset){
        this.offset = offset;
    }

}
