/*
 * A clickable row with a label and a value, inflated from view_text_field, with an optional icon
 * and custom borders drawn over its background. The constructor reads the label, value, icon and
 * border settings from XML attributes. onDraw paints the borders using the width, color and
 * padding fixed at construction. The setters change only the label and value texts or the value
 * color.
 */
package com.dortatec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatec.app.R;

public class TextFieldView extends RelativeLayout {

    private final Paint borderPaint;
    /**
     * The common padding, used for both side paddings and as the left inset of the default bottom
     * border.
     */
    private final int horizontalPadding;

    private TextView labelView;
    private TextView valueView;
    private View badgeView;

    private int borderFlags;
    private int borderWidth;
    private int borderColor;

    public TextFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_text_field, this);
        labelView = (TextView) findViewById(R.id.label);
        valueView = (TextView) findViewById(R.id.value);
        badgeView = findViewById(R.id.badge);
        horizontalPadding = getResources().getDimensionPixelSize(R.dimen.padding_common);

        setPadding(horizontalPadding, getPaddingTop(), horizontalPadding, getPaddingBottom());
        // A background from XML is kept, and otherwise bg_list_cell is used. Having a background
        // also makes this layout run onDraw, which paints the borders.
        if (null == getBackground()) {
            setBackgroundResource(R.drawable.bg_list_cell);
        }
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextFieldView);
        // Bit flags: 1 adds a top border, and 2 makes the bottom border span the full width. The
        // default of 0 gives only the inset bottom line.
        borderFlags = ta.getInt(R.styleable.TextFieldView_border, 0);
        // Defaults to 1 pixel. The color defaults to the divider color from resources.
        borderWidth = ta.getDimensionPixelSize(R.styleable.TextFieldView_border_width, 1);
        borderColor = ta.getColor(R.styleable.TextFieldView_border_color,
                ResourcesCompat.getColor(getResources(), R.color.divider, context.getTheme()));

        @DrawableRes
        int icon = ta.getResourceId(R.styleable.TextFieldView_field_icon, 0);
        String theLabel = ta.getString(R.styleable.TextFieldView_label);
        String theValue = ta.getString(R.styleable.TextFieldView_value);
        ta.recycle();

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.FILL);

        labelView.setText(theLabel);
        labelView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        valueView.setText(theValue);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 1: 顶部边框，2: 完整底部边框
        if ((borderFlags & 1) > 0) {
            // Draw border
            canvas.drawRect(0, 0, getWidth(), borderWidth, borderPaint);
        }

        // A bottom border is always drawn: with flag 2 it starts at x 0, and otherwise at
        // horizontalPadding. For example, flags 3 on a 300-wide view with 16 padding draw a top
        // line and a bottom line, both from 0 to 300. Flags 0 draw only a bottom line from 16 to
        // 300.
        if ((borderFlags & 2) > 0) {
            canvas.drawRect(0, getHeight() - borderWidth, getWidth(), getHeight(), borderPaint);
        } else {
            canvas.drawRect(horizontalPadding, getHeight() - borderWidth, getWidth(), getHeight(), borderPaint);
        }
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setText(String text) {
        valueView.setText(text);
    }

    public TextView getLabelView() {
        return labelView;
    }

    public TextView getTextView() {
        return valueView;
    }

    public void setTextResColor(@ColorRes int textColor) {
        final int theColor = ResourcesCompat.getColor(getResources(), textColor, null);
        valueView.setTextColor(theColor);
    }

}
