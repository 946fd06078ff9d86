/*
 * Holds one public name string that stays writable after construction.
 */
package com.cylevo.event;

public class NameHolder {
    public String name;
    public NameHolder(String name) {
        this.name = name;
    }
}
