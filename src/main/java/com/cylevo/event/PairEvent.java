/*
 * Key-value pair of strings; the no-argument constructor leaves both fields null.
 */
package com.cylevo.event;

public class PairEvent {

    public String key;
    public String value;

    public PairEvent(String key, String value){
        this.key = key;
        this.value = value;
    }

    public PairEvent(){

    }

}
