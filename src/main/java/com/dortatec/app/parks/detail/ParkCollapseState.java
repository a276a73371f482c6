/*
 * Maps an offset y against max into a scale and an alpha, each computed linearly and passed
 * through MathUtils.clamp with bounds 0 and 1; the getters return the values from the last update.
 */
package com.dortatec.app.parks.detail;

import com.dortatec.app.support.MathUtils;

public class ParkCollapseState {
    private float scale;
    private float alpha;

    public void update(float max, float y) {
        float fraction = y / max;
        scale = MathUtils.clamp(1.0F, 0.0F, (0.8F + fraction) * 1.25F);
        alpha = MathUtils.clamp(1.0F, 0.0F, (-fraction - 0.5F) * 2.0F);
    }

    public float getScale() {
        return scale;
    }

    public float getAlpha() {
        return alpha;
    }

}
