/*
 * Holds one public key string; the no-argument constructor leaves it null.
 */
package com.cylevo.event;

public class KeyHolder {

    public String key;

    public KeyHolder(){

    }

    public KeyHolder(String key){
        this.key = key;
    }
}
