package com.dortatec.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <b>描   述</b>：权限请求全部通过时调用的方法<br>
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionGranted {
    // -1: any request code, used when no method names the code itself.
    int requestCode() default -1;
}
