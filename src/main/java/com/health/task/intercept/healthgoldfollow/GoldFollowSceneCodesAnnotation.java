package com.health.task.intercept.healthgoldfollow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description：参数注解，用于声明sceneCodes
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.SOURCE)
public @interface GoldFollowSceneCodesAnnotation {
}
