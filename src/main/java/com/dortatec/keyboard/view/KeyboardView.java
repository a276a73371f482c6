/*
 * Draws the engine's layout as vertical rows of KeyView children and forwards key clicks to a
 * KeyboardListener. update sizes the rows and their key views through KeyRowManager and gives each
 * KeyView its entry. It also tells every row how many key slots it spans and how many trailing
 * action keys it holds. Clicks on enabled keys become text input for general keys and key actions
 * for all others.
 */
package com.dortatec.keyboard.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatec.app.R;
import com.dortatec.keyboard.ResourceIds;
import com.dortatec.keyboard.engine.KeyEntry;
import com.dortatec.keyboard.engine.KeyType;

import java.util.List;

/**
 * 键盘：竖直排列的按键行
 */
public class KeyboardView extends LinearLayout {

    private final KeyRowManager rowManager = new KeyRowManager();
    private final int okKeyColor;
    /**
     * Starts as a non-null default listener, so the click handler can call it without a null
     * check.
     */
    private KeyboardListener listener = new KeyboardListener.KeyboardListenerAdapter();

    /* 按键点击：当前位不可输入的按键不响应 */
    private final OnClickListener keyClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final KeyEntry key = ((KeyView) v).getKeyEntry();
            // Keys that are not valid at the current position are ignored here as well.
            if (!key.enabled) {
                return;
            }
            if (key.keyType == KeyType.GENERAL) {
                listener.onTextInput(key.text);
            } else {
                listener.onKeyAction(key.action);
            }
        }
    };

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.KeyboardView);
        // The OK key colour comes from the pwkOKKeyColor attribute, or the colour resource when
        // the attribute is absent.
        okKeyColor = a.getColor(ResourceIds.Styleable.KeyboardView_pwkOKKeyColor, ContextCompat.getColor(context, R.color.pwk_keyboard_key_ok_tint_color));
        a.recycle();

        final Resources res = getResources();
        setPadding(res.getDimensionPixelSize(R.dimen.pwk_keyboard_padding_left), res.getDimensionPixelSize(R.dimen.pwk_keyboard_padding_top),
                res.getDimensionPixelSize(R.dimen.pwk_keyboard_padding_right), res.getDimensionPixelSize(R.dimen.pwk_keyboard_padding_bottom));
        setBackgroundColor(ContextCompat.getColor(context, R.color.pwk_keyboard_background));
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.pwk_space_vertical));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        // Lets the row children draw beyond their own bounds.
        setClipChildren(false);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * 按引擎给出的布局更新按键；行尾的功能按键作为侧边按键靠右
     */
    public void update(List<List<KeyEntry>> rows) {
        // 每行按键数量取普通按键最多的一行
        int keysPerRow = 0;
        for (List<KeyEntry> row : rows) {
            int generalCount = 0;
            for (KeyEntry key : row) {
                if (key.keyType == KeyType.GENERAL) {
                    generalCount++;
                }
            }
            keysPerRow = Math.max(keysPerRow, generalCount);
        }
        // Makes the number of child rows match rows.size() before getChildAt(i) is cast to
        // KeyRowLayout below.
        rowManager.setRowCount(this, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            final List<KeyEntry> keys = rows.get(i);
            final KeyRowLayout keyRow = (KeyRowLayout) getChildAt(i);
            // Gives the row one KeyView per entry, all sharing the same click listener.
            rowManager.fillRowKeys(keyRow, keys.size(), keyClickListener);
            // Every row gets the same slot count, so keys line up in columns even in short rows.
            keyRow.setKeyCount(keysPerRow);
            int sideKeyCount = 0;
            for (int k = 0; k < keys.size(); k++) {
                ((KeyView) keyRow.getChildAt(k)).setKeyEntry(keys.get(k), okKeyColor);
                if (keys.get(k).keyType != KeyType.GENERAL) {
                    sideKeyCount++;
                }
            }
            // The last character row has two action keys (delete and OK) and the toggle row has
            // one.
            keyRow.setSideKeyCount(sideKeyCount);
        }
        requestLayout();
    }
}
