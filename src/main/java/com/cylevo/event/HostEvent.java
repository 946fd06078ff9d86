/*
 * Carries one host string, stored as given without any validation.
 */
package com.cylevo.event;

public class HostEvent {

    public String host;

    public HostEvent(String host){
        this.host = host;
    }

}
