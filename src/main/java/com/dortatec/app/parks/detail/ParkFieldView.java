/*
 * A centred two-line text view: a label from the prefix attribute on the first line and the value
 * plus the suffix attribute on the second, each styled by its own TextAppearanceSpan.
 */
package com.dortatec.app.parks.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dortatec.app.R;

public class ParkFieldView extends AppCompatTextView {
    private final TextAppearanceSpan labelStyle;
    private final TextAppearanceSpan valueStyle;
    private final String prefix;
    private final String suffix;

    public ParkFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ParkFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ParkFieldView, defStyleAttr, 0);
        // Indexes 0 and 1 follow the attribute order in the ParkFieldView styleable; a missing
        // attribute gives null, turned into an empty string below.
        String prefix = ta.getString(0);
        String suffix = ta.getString(1);
        ta.recycle();

        this.prefix = prefix == null ? "" : prefix;
        this.suffix = suffix == null ? "" : suffix;

        setGravity(Gravity.CENTER);
        labelStyle = new TextAppearanceSpan(context, R.style.ParkFieldLabel);
        valueStyle = new TextAppearanceSpan(context, R.style.ParkFieldValue);

        // The view shows "0" as its value until a caller sets one.
        setValue("0");
    }

    public void setValue(String value) {
        value = value == null ? "" : value;

        // With prefix "Free", value "30" and suffix "min", display is "Free\n30min": the label
        // span covers [0, 4) and the value span covers [4, 10), newline included. An empty prefix
        // makes the label span zero-length.
        String display = new StringBuilder(prefix).append("\n").append(value).append(suffix).toString();

        int displayLength = display.length();
        SpannableString spannableString = new SpannableString(display);
        spannableString.setSpan(labelStyle, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(valueStyle, prefix.length(), displayLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableString, TextView.BufferType.SPANNABLE);
    }
}
