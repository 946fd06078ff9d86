package com.health.task.intercept.backintercept;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Desc 返回弹窗sceneCodes型的注解
 ***/

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.SOURCE)
public @interface TaskBackSceneCodesAnnotation {
}
