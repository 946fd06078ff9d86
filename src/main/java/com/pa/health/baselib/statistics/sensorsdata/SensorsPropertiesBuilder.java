/*
 * Chainable builder that gathers event properties into one HashMap and hands it out either as the
 * live map or as a JSONObject. Every put ignores an empty or null key, and a later put under an
 * existing key replaces the earlier value whatever its type.
 */
package com.pa.health.baselib.statistics.sensorsdata;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SensorsPropertiesBuilder {

    private Map<String, Object> properties = new HashMap<>();

    /**
     * Both key and value must be non-empty: putString("page", "") leaves the map untouched, unlike
     * putStringOrEmpty.
     */
    public SensorsPropertiesBuilder putString(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return this;
        }
        this.properties.put(key, value);
        return this;
    }

    /**
     * 如果value没有数据，则保存空字符串
     */
    public SensorsPropertiesBuilder putStringOrEmpty(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        // null becomes "", so putStringOrEmpty("page", null) still records the key.
        this.properties.put(key, value == null ? "" : value);
        return this;
    }

    public SensorsPropertiesBuilder putInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        this.properties.put(key, value);
        return this;
    }

    public SensorsPropertiesBuilder putBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        this.properties.put(key, value);
        return this;
    }

    public SensorsPropertiesBuilder putDouble(String key, double value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        this.properties.put(key, value);
        return this;
    }

    public SensorsPropertiesBuilder putList(String key, List<String> value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        this.properties.put(key, value);
        return this;
    }

    public SensorsPropertiesBuilder put(String key, String value) {
        return putString(key, value);
    }

    public boolean has(String key) {
        return hasProperty(key);
    }

    /**
     * Returns the builder's own map, not a copy, so changes made through it show up in later reads
     * and in toJson.
     */
    public Map<String, Object> toMap() {
        return properties;
    }

    /**
     * 判断是否拥有某个key
     */
    public boolean hasProperty(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return this.properties.containsKey(key);
    }

    /**
     * Returns null both when nothing was put and when JSONObject construction throws, so callers
     * must handle null in either case.
     */
    public JSONObject toJson() {
        if (this.properties.isEmpty()) {
            return null;
        }
        JSONObject ret = null;
        try {
            ret = new JSONObject(this.properties);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return ret;
    }

}
