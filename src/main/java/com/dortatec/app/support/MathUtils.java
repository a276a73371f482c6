package com.dortatec.app.support;

/**
 * 数值计算.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * 线性插值：fraction 为 0 时得 from，为 1 时得 to.
     */
    public static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    /**
     * 将 value 限制在 [min, max] 之间.
     */
    public static float clamp(float max, float min, float value) {
        return Math.max(min, Math.min(max, value));
    }
}
