package com.dortatec.widget.camera;

/**
 * findBestSize reads these results and expects candidates ordered best-first.
 */
public interface SizeMatcher {
    /**
     * @return < 0 不匹配（移除）, == 0 最佳匹配（立即返回）, > 0 可用
     */
    int match(int width, int height);
}
