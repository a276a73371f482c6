/*
 * Fills the three text fields of a ChargingTableRowView by finding their ids under a source view,
 * and clears them again on unbind. The target reference also serves as the bound flag: unbind
 * nulls it, so a second unbind throws IllegalStateException instead of running twice.
 */
package com.dortatec.app.parks.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class ChargingTableRowView_ViewBinding implements Unbinder {
  private ChargingTableRowView target;

  public ChargingTableRowView_ViewBinding(ChargingTableRowView target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mCaps = Utils.findRequiredViewAsType(source, R.id.caps, "field 'mCaps'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargingTableRowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mPrice = null;
    target.mCaps = null;
  }
}
