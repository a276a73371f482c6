// Stand-in for TableInputFieldView of yoojia's "fast" library (com.github.yoojia.fast.widget), which no registry serves.
package com.github.yoojia.fast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A table row: the title from android:title, then an input field. */
public class TableInputFieldView extends LinearLayout {
    private final EditText editText;

    public TableInputFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TableTextFieldView.addTitle(this, attrs);
        editText = new EditText(context);
        addView(editText, TableTextFieldView.fill());
    }

    public EditText getEditText() {
        return editText;
    }
}
