/*
 * Annotation for methods that holds a single int value and is kept at runtime, so it can be read
 * through reflection.
 */
package com.dortatec.api.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 选项设置
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodOption {

    int value();
}
