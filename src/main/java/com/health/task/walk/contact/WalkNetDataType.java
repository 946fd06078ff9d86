/*
 * Runtime-visible marker for walk network data types, placed on methods and parameters and
 * carrying a single int.
 */
package com.health.task.walk.contact;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * walk 模块网络数据类型标记
 */
@Documented
@Retention(RetentionPolicy.RUNTIME) //注解会在class字节码文件中存在，在运行时可以通过反射获取到
@Target({ElementType.PARAMETER, ElementType.METHOD})
public @interface WalkNetDataType {
    // Readers should treat -1 as meaning that no type was given at the use site.
    @WalkNetDataType
    int walkNetDataType() default -1;//默认为-1
}
