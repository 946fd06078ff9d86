/*
 * Marks a type to turn on request encryption, taking a build type and three flags, all required
 * because none has a default. CLASS retention keeps it in class files but not visible to runtime
 * reflection.
 */
package com.pa.health.lib.http_encrypt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 开启接口加密注解
 */
@Retention(RetentionPolicy.CLASS)
//注解要用在什么地方
@Target({ElementType.TYPE})
public @interface HttpEncrypt {
    //Type 包括类、接口（包括注解类型）或enum  Type将该注解命名为：类、接口（包括注解类型）或enum
    String buildType();
    boolean isNative();
    boolean isTestDebug();
    boolean isTestGray();
}
