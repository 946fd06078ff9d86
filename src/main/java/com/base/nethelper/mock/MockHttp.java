/*
 * Runtime-retained method annotation with a required string value and an enable flag that stays
 * false unless set, so it can be read by reflection.
 */
package com.base.nethelper.mock;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * des:Mock方法注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@Documented
public @interface MockHttp {
    String value();

    /**
     * enable switch
     */
    boolean enable() default false;
}
