/*
 * Carries one string key, set by the constructor and read as a public field.
 */
package com.cylevo.event;

public class KeyEvent2 {
    public String key;

    public KeyEvent2(String key) {
        this.key = key;
    }
}
