/*
 * Carries a single enabled flag, set by the constructor and publicly writable.
 */
package com.cylevo.event;

public class EnabledEvent {

    public boolean enabled;

    public EnabledEvent(boolean enabled){
        this.enabled = enabled;
    }

}
