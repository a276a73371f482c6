// Stand-in for TableTextFieldView of yoojia's "fast" library (com.github.yoojia.fast.widget), which no registry serves.
package com.github.yoojia.fast.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A table row: the title from android:title on the left, a text value on the right. */
public class TableTextFieldView extends LinearLayout {
    private final TextView valueView;

    public TableTextFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTitle(this, attrs);
        valueView = new TextView(context);
        valueView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(valueView, fill());
    }

    public void setText(CharSequence text) {
        valueView.setText(text);
    }

    /** Lays the row out horizontally and adds the title from android:title. */
    static void addTitle(LinearLayout row, AttributeSet attrs) {
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        final TypedArray a = row.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        final TextView title = new TextView(row.getContext());
        title.setText(a.getText(0));
        a.recycle();
        row.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    static LayoutParams fill() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
