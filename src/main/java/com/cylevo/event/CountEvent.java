/*
 * Carries one int count, stored unchecked, so negative values pass through unchanged.
 */
package com.cylevo.event;

public class CountEvent {

    public int count;

    public CountEvent(int count){
        this.count = count;
    }

}
