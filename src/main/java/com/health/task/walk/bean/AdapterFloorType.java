/*
 * Source-only marker for floor-type fields and methods; it is dropped at compile time, so
 * reflection cannot see it.
 */
package com.health.task.walk.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface AdapterFloorType {
}
