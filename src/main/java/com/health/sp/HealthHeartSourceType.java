/*
 * Source-only marker annotation without elements; the compiler discards it after checking.
 */
package com.health.sp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HealthHeartSourceType {
}
