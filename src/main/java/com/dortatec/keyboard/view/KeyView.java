/*
 * A single key: a centred label with a minimum height, configured by KeyboardView through
 * setKeyEntry. The entry sets the text, the OK-key tint, the text colour and size, and the enabled
 * and faded state; the view keeps the entry so a click handler can read it back through
 * getKeyEntry.
 */
package com.dortatec.keyboard.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.keyboard.engine.KeyAction;
import com.dortatec.keyboard.engine.KeyEntry;

/**
 * 单个按键
 */
public class KeyView extends TextView {

    private KeyEntry keyEntry;

    public KeyView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.pwk_keyboard_key_height));
    }

    public KeyEntry getKeyEntry() {
        return keyEntry;
    }

    /**
     * 按描述设置文字和外观；确定键用okKeyColor着色，当前位不可输入的按键变淡
     */
    void setKeyEntry(KeyEntry entry, int okKeyColor) {
        keyEntry = entry;
        final Context context = getContext();
        Drawable background = ContextCompat.getDrawable(context, R.drawable.pwk_keyboard_key_general_bg);
        // The OK key gets the shared key background tinted with the configured colour; all other
        // keys use it untinted.
        if (entry.action == KeyAction.OK) {
            background = DrawableTintHelper.tintDrawable(background, ColorStateList.valueOf(okKeyColor));
            setTextColor(ContextCompat.getColor(context, R.color.pwk_keyboard_key_ok_text));
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.pwk_keyboard_key_text));
        }
        setBackground(background);
        // Keys that cannot be typed at this position are disabled and also faded to 35% opacity.
        setEnabled(entry.enabled);
        setAlpha(entry.enabled ? 1F : 0.35F);

        // 中文与英文、数字使用不同字号
        final int size = entry.text.charAt(0) > 0x7F ? R.dimen.pwk_keyboard_key_cn_text_size : R.dimen.pwk_keyboard_key_en_text_size;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(size));

        if (entry.action == KeyAction.DELETE) {
            // 删除键：图标加文字
            SpannableStringBuilder label = new SpannableStringBuilder(" ").append(entry.text);
            label.setSpan(new ImageSpan(context, R.drawable.pwk_key_delete, ImageSpan.ALIGN_BASELINE), 0, 1, 0);
            setText(label);
        } else {
            setText(entry.text);
        }
    }
}
