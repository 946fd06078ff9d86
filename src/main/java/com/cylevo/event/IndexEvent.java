/*
 * Carries one int index, stored unchecked, so negative values pass unchanged.
 */
package com.cylevo.event;

public class IndexEvent {

    public int index;

    public IndexEvent(int index){
        this.index = index;
    }

}
