/*
 * Private string value is set once at construction and read via getValue.
 */
package com.cylevo.event;

public class ValueHolder {
    private String value;
    public ValueHolder(String value){
        this.value= value;
    }

    public String getValue() {
        return value;
    }
}
