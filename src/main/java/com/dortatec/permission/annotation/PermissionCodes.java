/*
 * Marks a method with the permission request codes it handles. Runtime retention keeps the codes
 * readable by reflection, and the default is an empty array.
 */
package com.dortatec.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <b>包   名</b>：com.dortatec.permission.annotation<br>
 * <b>描   述</b>：方法上的权限请求码注解<br>
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionCodes {
    int[] codes() default {};
}
