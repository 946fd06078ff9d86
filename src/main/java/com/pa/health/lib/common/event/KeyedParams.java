/*
 * Event payload that maps string keys to objects, filled pairwise from two parallel arrays.
 */
package com.pa.health.lib.common.event;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 键值结构
 */

public class KeyedParams {
    public ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>();

    public KeyedParams(String[] keys, Object[] values) {
        // Indexes values by the keys' positions, so values needs at least keys.length entries; a
        // repeated key keeps its last value, and ConcurrentHashMap throws on a null key or value.
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
    }

    public Object getParam(String key) {
        return params.get(key);
    }
}
