/*
 * Private name is set once by the constructor and readable only through getName.
 */
package com.cylevo.event;

public class NameEvent {

    private String name;

    public NameEvent(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

}
