/*
 * Fills ChargingTableView's title and item container by finding their ids under a source view, and
 * nulls both on unbind. unbind clears the target reference first, so calling it a second time
 * throws IllegalStateException.
 */
package com.dortatec.app.parks.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class ChargingTableView_ViewBinding implements Unbinder {
  private ChargingTableView target;

  public ChargingTableView_ViewBinding(ChargingTableView target, View source) {
    this.target = target;

    target.mTableTitle = Utils.findRequiredViewAsType(source, R.id.table_title, "field 'mTableTitle'", TextView.class);
    target.mTableItems = Utils.findRequiredViewAsType(source, R.id.table_items, "field 'mTableItems'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChargingTableView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableTitle = null;
    target.mTableItems = null;
  }
}
