// Stand-in for ViewFinder (shrunk com.github.yoojia.fast.c.b) of yoojia's "fast" library, which no registry serves.
package com.github.yoojia.fast.c;

import android.app.Activity;
import android.view.View;

import com.github.yoojia.fast.view.InjectView;

import java.lang.reflect.Field;

public class b {

    @SuppressWarnings("unchecked")
    public static <T> T a(int id, Activity activity) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T> T a(int id, View root) {
        return (T) root.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T> T a(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /** Fills the activity's annotated fields from its window. */
    public static void a(Activity activity) {
        a(activity, activity.getWindow().getDecorView());
    }

    /**
     * Fills every field of the host, its superclasses' included, that is annotated with a_2 or
     * InjectView, with the view of that id under root; framework classes are not searched. A
     * missing view throws.
     */
    public static void a(Object host, View root) {
        for (Class<?> type = host.getClass(); type != Object.class && !type.getName().startsWith("android.");
             type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                final a_2 auto = field.getAnnotation(a_2.class);
                final InjectView inject = field.getAnnotation(InjectView.class);
                if (auto == null && inject == null) {
                    continue;
                }
                final int id = auto != null ? auto.a() : inject.value();
                final View view = root.findViewById(id);
                if (view == null) {
                    throw new IllegalStateException("No view with id 0x" + Integer.toHexString(id)
                            + " for field " + type.getName() + "." + field.getName());
                }
                field.setAccessible(true);
                try {
                    field.set(host, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
