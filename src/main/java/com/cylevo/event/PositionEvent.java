/*
 * Carries one int position, stored unchecked, so negatives pass unchanged.
 */
package com.cylevo.event;

public class PositionEvent {

    public int position;

    public PositionEvent(int position){
        this.position = position;
    }

}
