/*
 * Carries one path string, stored as given without any checking.
 */
package com.cylevo.event;

public class PathEvent {

    public String path;

    public PathEvent(String path){
        this.path = path;
    }

}
