/*
 * A marker annotation kept only in source, for fields and parameters; it has no members and adds
 * no runtime checks.
 */
package com.health.task.creditstatue;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD,ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface TaskOpenCreditChannelType {

}
