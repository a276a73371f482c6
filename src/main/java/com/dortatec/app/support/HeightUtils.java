/*
 * Stores one header height in a static field shared by the whole process.
 */
package com.dortatec.app.support;

/**
 * 记住列表头部的高度.
 */
public final class HeightUtils {

    private static int height;

    private HeightUtils() {
    }

    public static void saveHeight(int value) {
        height = value;
    }
}
