// Stand-in for AutoView (shrunk com.github.yoojia.fast.c.a_2) of yoojia's "fast" library, which no registry serves.
package com.github.yoojia.fast.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field that c.b fills with the view of this id. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
    /** viewId */
    int a();
}
