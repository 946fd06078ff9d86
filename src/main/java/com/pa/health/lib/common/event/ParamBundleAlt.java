/*
 * Another KeyedParams subclass that adds nothing but a distinct type.
 */
package com.pa.health.lib.common.event;

public class ParamBundleAlt extends KeyedParams {

    public ParamBundleAlt(String[] keys, Object[] values) {
        super(keys, values);
    }

}
