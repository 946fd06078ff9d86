/*
 * Subclass of KeyedParams that adds nothing but its own type.
 */
package com.pa.health.lib.common.event;

/**
 * 键值结构
 */
public class ParamBundle extends KeyedParams {

    public ParamBundle(String[] keys, Object[] values) {
        super(keys, values);
    }

}
