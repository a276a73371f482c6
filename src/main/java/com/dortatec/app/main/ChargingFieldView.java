/*
 * Shows a value followed by an optional unit on the first line, and a label on the second, each
 * styled by its own TextAppearanceSpan. The unit and label come from the view's styled attributes
 * and are stored as empty strings when absent. Each setValue call rebuilds the whole text, so only
 * the value changes between calls.
 */
package com.dortatec.app.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dortatec.app.R;

public class ChargingFieldView extends AppCompatTextView {
    private final TextAppearanceSpan valueSpan;
    private final TextAppearanceSpan unitSpan;
    private final TextAppearanceSpan labelSpan;

    private String unit;
    private String label;

    public ChargingFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ChargingFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChargingFieldView, defStyle, 0);
        // Index 1 of the styleable array holds the unit and index 0 the label. A leading space is
        // added to the unit so it sits apart from the value.
        String unitText = a.getString(1);
        this.unit = unitText == null ? null : " " + unitText;
        this.label = a.getString(0);
        a.recycle();
        // Empty strings instead of null keep the span lengths in setValue valid.
        if (unit == null) {
            unit = "";
        }
        if (label == null) {
            label = "";
        }
        valueSpan = new TextAppearanceSpan(context, R.style.ChargingValue);
        unitSpan = new TextAppearanceSpan(context, R.style.ChargingUnit);
        labelSpan = new TextAppearanceSpan(context, R.style.ChargingLabel);

        if (isInEditMode()) {
            setValue("15");
        }
    }


    public void setValue(String value) {
        // A null value is shown as "0".
        if (value == null) {
            value = "0";
        }
        // For example, a value of "15", a unit of "km" and a label of "Range" give "15 km\nRange".
        // The value span then covers 0 to 2, the unit span 2 to 5, and the label span the last 5
        // characters, which leaves the newline unstyled.
        String text = new StringBuilder(value).append(unit).append("\n").append(label).toString();
        SpannableString spanned = new SpannableString(text);
        spanned.setSpan(valueSpan, 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanned.setSpan(unitSpan, value.length(), value.length() + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanned.setSpan(labelSpan, spanned.length() - label.length(), spanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spanned, TextView.BufferType.SPANNABLE);
    }

}
