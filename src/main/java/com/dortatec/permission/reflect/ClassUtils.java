/*
 * Compares classes, treating each primitive as its wrapper type.
 */
package com.dortatec.permission.reflect;

public class ClassUtils {

    /**
     * Non-primitive classes come back unchanged, and so does void.class, which no branch covers.
     */
    private static Class<?> toWrapper(Class<?> clazz) {
        if (clazz.isPrimitive()) {
            if (byte.class.equals(clazz)) {
                clazz = Byte.class;
            } else if (short.class.equals(clazz)) {
                clazz = Short.class;
            } else if (int.class.equals(clazz)) {
                clazz = Integer.class;
            } else if (long.class.equals(clazz)) {
                clazz = Long.class;
            } else if (float.class.equals(clazz)) {
                clazz = Float.class;
            } else if (double.class.equals(clazz)) {
                clazz = Double.class;
            } else if (char.class.equals(clazz)) {
                clazz = Character.class;
            } else if (boolean.class.equals(clazz)) {
                clazz = Boolean.class;
            }
        }
        return clazz;
    }

    /**
     * Requires an exact match after boxing: int matches Integer, but String does not match Object,
     * since subclasses are not accepted.
     */
    public static boolean isSameType(Class<?> from, Class<?> to) {
        return toWrapper(from).equals(toWrapper(to));
    }
}
