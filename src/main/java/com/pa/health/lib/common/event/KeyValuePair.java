/*
 * Event object holding one public key string and one public value string.
 */
package com.pa.health.lib.common.event;

/**
 * 键值对
 */

public class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
