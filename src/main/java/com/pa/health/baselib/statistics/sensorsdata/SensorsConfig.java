/*
 * Holds two member-less, package-private marker annotations for parameters, fields and methods;
 * they are kept in source only, so they have no effect at run time.
 */
package com.pa.health.baselib.statistics.sensorsdata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class SensorsConfig {

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    @interface NetWorkType {

    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    @interface AutoTrackType {

    }
}
