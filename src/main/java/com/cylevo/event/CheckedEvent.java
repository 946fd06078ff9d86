/*
 * Carries a single checked flag, set by the constructor but still publicly writable.
 */
package com.cylevo.event;

public class CheckedEvent {

    public boolean checked;

    public CheckedEvent(boolean checked){
        this.checked = checked;
    }

}
