/*
 * Lays out one horizontal row of keyboard keys with fixed widths. setKeyCount picks the divider
 * and records how many keys a full row holds; onMeasure then sizes each KeyView by its KeyType,
 * GENERAL keys from computeKeyWidth and the rest with one shared special width. The leftover width
 * goes either into equal left and right padding or, when side keys exist, into spareWidth, which
 * onLayout uses to push those side keys right. setKeyCount must run before the first measure.
 */
package com.dortatec.keyboard.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatec.app.R;
import com.dortatec.keyboard.engine.KeyEntry;
import com.dortatec.keyboard.engine.KeyType;

/**
 * 键盘的一行按键布局
 */
final class KeyRowLayout extends LinearLayout {

    // 每行按键数量
    private int keysPerRow;
    // 侧边按键数量
    private int sideKeyCount;
    // 分割线宽度
    private int dividerWidth;
    // 空格宽度
    private int spaceWidth;
    // 左右边距宽度
    private int spareWidth;
    // 第一个特殊按键位置
    private int firstSpecialIndex;

    public KeyRowLayout(Context context) {
        super(context);

        setOrientation(HORIZONTAL);

        // 按键分割线宽度
        spaceWidth = ContextCompat.getDrawable(context, R.drawable.pwk_space_horizontal).getIntrinsicWidth();

        setShowDividers(SHOW_DIVIDER_MIDDLE);
        // 剪切边界
        setClipToPadding(false);
        setClipChildren(false);
    }

    public void setKeyCount(int keyCount) {
        keysPerRow = keyCount;
        // 按键数量较多时使用窄分割线
        final Drawable divider;
        if (keysPerRow < 10) {
            divider = ContextCompat.getDrawable(getContext(), R.drawable.pwk_space_horizontal);
        } else {
            divider = ContextCompat.getDrawable(getContext(), R.drawable.pwk_space_horizontal_narrow);
        }
        // dividerWidth must match the drawable actually set, since onMeasure and computeKeyWidth
        // subtract it once per gap between keys.
        dividerWidth = divider.getIntrinsicWidth();
        setDividerDrawable(divider);
    }

    public void setSideKeyCount(int sideCount) {
        sideKeyCount = sideCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /* 总宽度 */
        final int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        /* 子View数量 */
        final int childCount = getChildCount();

        // 计算特殊按键宽度
        int specialWidth = ((totalWidth - dividerWidth * 9) * 3 / 10 + dividerWidth);
        // Worked example: totalWidth 1080 and dividerWidth 6 give (1080 - 54) * 3 / 10 + 6 = 313
        // above, and the compound multiply truncates 313 * 0.625 to 195.
        specialWidth *= 0.625F; // 取上述宽度的5/8

        // 计算普通按键宽度
        float keyWidth = computeKeyWidth(totalWidth, specialWidth);

        // firstSpecialIndex becomes the index of the first non-GENERAL KeyView; it stays 0 when
        // the row has none.
        firstSpecialIndex = 0;
        int maxWidth = 0;

        // 确定按键的宽度
        for (int indx = 0; indx < childCount; indx++) {
            final View child = getChildAt(indx);

            if (child instanceof KeyView) {
                KeyView keyView = (KeyView) child;
                // 按键布局参数
                LayoutParams keyLP = (LayoutParams) keyView.getLayoutParams();
                // 按键描述
                KeyEntry keyInfo = keyView.getKeyEntry();
                // 按键类型
                KeyType keyType = keyInfo.keyType;

                // 计算按键宽度
                if (keyType == KeyType.GENERAL) {
                    keyLP.width = (int) keyWidth;
                } else {
                    keyLP.width = specialWidth;
                    if (firstSpecialIndex == 0) {
                        firstSpecialIndex = indx;
                    }
                }
                // 累加宽度
                maxWidth += (keyLP.width + dividerWidth);
            }
        }

        // Each key added its width plus one divider, so one divider is taken back: n keys have n -
        // 1 gaps.
        final int usedWidth = maxWidth - dividerWidth;

        // 确定左右边距
        spareWidth = totalWidth - usedWidth;

        // 存在侧边按键时不留边距，由onLayout偏移侧边按键
        if (sideKeyCount > 0) {
            setPadding(0, 0, 0, 0);
        } else {
            // 剩余宽度平分给左右两边
            int everySpareWidth = spareWidth / 2;
            setPadding(everySpareWidth, getPaddingTop(), everySpareWidth, getPaddingBottom());
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 【核心算法】计算普通按键宽度
     */
    private float computeKeyWidth(int totalW, int specialW) {
        // The base width splits the row evenly over keysPerRow keys; the division is integer, so
        // 1026 / 10 gives 102, not 102.6.
        float keyW = (totalW - dividerWidth * (keysPerRow - 1)) / keysPerRow;
        int sideW = 0, generalCount = -1;

        // 当前按键配置中包含侧边按键
        if (sideKeyCount > 0) {
            // 侧边按键所占宽度
            // 分割线 + （侧边按键n * 特殊按键宽度 + （n-1） * 空格宽度）
            sideW = dividerWidth + (sideKeyCount * specialW + spaceWidth * (sideKeyCount - 1));
        }

        // 普通按键总数
        generalCount = getChildCount() - sideKeyCount;
        // 普通按键总宽
        float generalKeyW = totalW - sideW - dividerWidth * (generalCount - 1);

        // The base width is only shrunk, never grown: with 1080 total, one side key of 195 and
        // 6-pixel dividers, sideW is 201, and eight general keys get 1080 - 201 - 42 = 837, more
        // than 8 * 102 = 816, so 102 stands.
        if (generalKeyW < generalCount * keyW) {
            keyW = generalKeyW / generalCount;
        }
        return keyW;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // 将侧边按键右移剩余宽度
        for (int indx = 0; indx < sideKeyCount; indx++) {
            // Side keys are taken to be the sideKeyCount children starting at firstSpecialIndex;
            // each moves right by the whole spareWidth, so they keep their spacing and the gap
            // opens before them.
            View sideKeyView = getChildAt(firstSpecialIndex + indx);
            ViewCompat.offsetLeftAndRight(sideKeyView, spareWidth);
        }
    }
}
