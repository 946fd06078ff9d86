/*
 * Marks a method or type whose calls get the follow-up step first. It is retained at runtime
 * because the invocation handler reads it by reflection, and sceneCodes defaults to empty.
 */
package com.health.task.intercept.healthgoldfollow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description：动态代理的标识，被标注的方法注入健康金币跟进逻辑
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface GoldFollowUpAnnotation {
    String sceneCodes() default "";
}
