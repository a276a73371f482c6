/*
 * Shows a label and a value side by side in one row, styled from XML attributes, and hides the
 * whole row when the value text is empty. The constructor reads the attributes, inflates the
 * layout and applies them. It then sets the initial value through setText, so the same hiding rule
 * applies from the start.
 */
package com.dortatec.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatec.app.R;

/**
 * 两端对齐列表项
 */
public class JustifyItemView extends RelativeLayout {
    private TextView labelView;
    private TextView valueView;


    public JustifyItemView(Context context) {
        this(context, null);
    }

    public JustifyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into the JustifyItemView styleable array, so each index
        // must match that array's order. A gravity of 0, a size of 0 and a true margin flag each
        // mean no override.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JustifyItemView);
        String label = array.getString(1);
        String text = array.getString(5);
        ColorStateList labelColor = array.getColorStateList(2);
        ColorStateList textColor = array.getColorStateList(6);
        int textGravity = array.getInteger(0, 0);
        boolean addRightMargin = array.getBoolean(3, true);
        int textSize = array.getDimensionPixelSize(4, 0);
        array.recycle();

        inflate(context, R.layout.view_justify_item, this);
        labelView = (TextView) findViewById(R.id.label);
        valueView = (TextView) findViewById(R.id.value);

        if (labelColor != null) labelView.setTextColor(labelColor);
        labelView.setText(label);
        if (textColor != null) valueView.setTextColor(textColor);
        if (textGravity != 0) valueView.setGravity(textGravity);
        if (!addRightMargin) {
            ((MarginLayoutParams) labelView.getLayoutParams()).rightMargin = 0;
        }
        if (textSize > 0) {
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Skipped in the layout editor, so a preview row without value text is not hidden.
        if (!isInEditMode()) setText(text);
    }

    public TextView getLabelView() {
        return labelView;
    }

    public TextView getTextView() {
        return valueView;
    }

    public void setLabel(int label) {
        labelView.setText(label);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    /**
     * Final because the constructor calls it; null or empty text makes the row GONE, and any other
     * text makes it VISIBLE.
     */
    public final void setText(CharSequence text) {
        valueView.setText(text);

        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Unlike the CharSequence overload, this resource variant leaves visibility unchanged.
     */
    public void setText(int text) {
        valueView.setText(text);
    }

    /**
     * Shows the row even when the text is empty.
     */
    public final void setRawText(CharSequence text) {
        valueView.setText(text);
        setVisibility(VISIBLE);
    }
}
