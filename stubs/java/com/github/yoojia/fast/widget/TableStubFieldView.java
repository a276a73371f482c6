// Stand-in for TableStubFieldView of yoojia's "fast" library (com.github.yoojia.fast.widget), which no registry serves.
package com.github.yoojia.fast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.LinearLayout;

/** A table row: the title from android:title, then a stub the caller inflates with its own layout. */
public class TableStubFieldView extends LinearLayout {
    private final ViewStub stubView;

    public TableStubFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TableTextFieldView.addTitle(this, attrs);
        stubView = new ViewStub(context);
        addView(stubView, TableTextFieldView.fill());
    }

    public ViewStub getStubView() {
        return stubView;
    }
}
