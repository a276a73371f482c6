/*
 * Keeps a KeyboardView's rows, and each row's KeyViews, at requested counts while reusing key
 * views. Rows removed by setRowCount hand their keys to a stack of recycled KeyViews, trimming a
 * row pushes its extra keys there too, and fillRowKeys pops from that stack before creating new
 * keys.
 */
package com.dortatec.keyboard.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Stack;

/**
 * 按键布局的管理
 */
final class KeyRowManager {

    /**
     * Pool shared by all rows; a popped KeyView is reused without setting its click listener or
     * layout params again, so it carries those from its creation.
     */
    private final Stack<KeyView> recycledKeys = new Stack<>();

    /* 设置总的行数量 */
    void setRowCount(KeyboardView keyboard, int rowCount) {
        int childCount = keyboard.getChildCount();

        if (childCount > rowCount) {
            final int diff = childCount - rowCount;
            for (int i = 0; i < diff; i++) {
                // Rows come off at index 0 and addRow inserts at index 0, so both growing and
                // shrinking work at the first child position.
                removeRow(keyboard, 0);
            }
        } else if (childCount < rowCount) {
            // 添加行布局
            for (int i = childCount; i < rowCount; i++) {
                addRow(keyboard);
            }
        }
    }

    /* 回收移除的行 */
    private void removeRow(KeyboardView keyboard, int indx) {
        KeyRowLayout keyRow = (KeyRowLayout) keyboard.getChildAt(indx);
        int keyCount = keyRow.getChildCount();
        for (int i = 0; i < keyCount; i++) {
            // Always reads child 0, since each removal shifts the remaining keys down.
            final KeyView key = (KeyView) keyRow.getChildAt(0);
            recycleKeyView(key);
            keyRow.removeViewAt(0);
        }
        keyboard.removeView(keyRow);
    }

    /* 添加布局 */
    private void addRow(KeyboardView keyboard) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        KeyRowLayout keyRowLayout = new KeyRowLayout(keyboard.getContext());
        keyRowLayout.setLayoutParams(layoutParams);
        // 添加到头位置
        keyboard.addView(keyRowLayout, 0);
    }

    /* 为每行重新设置子按键 */
    void fillRowKeys(KeyRowLayout keyRow, int keyCount, View.OnClickListener keyListener) {
        int childCount = keyRow.getChildCount();
        if (childCount < keyCount) {
            for (int i = childCount; i < keyCount; i++) {
                keyRow.addView(obtainKeyView(keyRow.getContext(), keyListener));
            }
        } else if (childCount > keyCount) {
            recycleRowKeys(keyRow, keyCount, childCount);
        }
    }

    /* 移除并回收按键，以保持对象池 */
    private void recycleRowKeys(KeyRowLayout keyRow, int from, int to) {
        for (int i = from; i < to; i++) {
            // Index from is read on each pass because removing it shifts the next key into that
            // slot; a row of 12 trimmed to 10 removes index 10 twice.
            KeyView keyView = (KeyView) keyRow.getChildAt(from);
            keyRow.removeViewAt(from);
            recycleKeyView(keyView);
        }
    }

    /* 获取可用的目标按键View */
    private KeyView obtainKeyView(Context context, View.OnClickListener listener) {
        KeyView keyView;
        if (recycledKeys.empty()) {
            keyView = new KeyView(context);
            keyView.setOnClickListener(listener);
            // New keys start with zero width; KeyRowLayout.onMeasure sets the real width.
            keyView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            keyView = recycledKeys.pop();
        }
        return keyView;
    }

    /* 回收不可用的（不在布局中）按键View */
    private void recycleKeyView(KeyView keyView) {
        recycledKeys.push(keyView);
    }


}
