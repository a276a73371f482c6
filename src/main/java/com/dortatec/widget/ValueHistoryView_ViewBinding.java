/*
 * Assigns ValueHistoryView's three text fields from the source view's ids, and fails if any is
 * missing or not a TextView. unbind nulls them, and calling it twice throws.
 */
package com.dortatec.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class ValueHistoryView_ViewBinding implements Unbinder {
  private ValueHistoryView target;

  public ValueHistoryView_ViewBinding(ValueHistoryView target, View source) {
    this.target = target;

    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ValueHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;
    target.mTime = null;
    target.mValue = null;
  }
}
